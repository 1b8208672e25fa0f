/*
 * Holds an optional certificate and key, built through the derived decoder, with extension methods
 * that reach either field from an Output of the value or of an optional value.
 */
package besom.api.talos.machine.outputs

import besom.types.{Context, Decoder, Output}
final case class SecretsMachineSecretsCertsOs private (
  cert: scala.Option[String],
  key: scala.Option[String]
)
object SecretsMachineSecretsCertsOs:
  // Derives a product decoder over the fields "cert" and "key"
  given decoder(using Context): Decoder[SecretsMachineSecretsCertsOs] =
    besom.internal.Decoder.derived[SecretsMachineSecretsCertsOs]

  // Field accessors lifted over Output


  given outputOps: {} with
    extension (output: Output[SecretsMachineSecretsCertsOs])
      def cert: Output[scala.Option[String]] = output.map(_.cert)
      def key: Output[scala.Option[String]] = output.map(_.key)

  given optionOutputOps: {} with
    extension (output: Output[scala.Option[SecretsMachineSecretsCertsOs]])
      /**
       * flatMap merges a missing parent and a missing field into one None, so callers cannot tell
       * these cases apart.
       */
      def cert: Output[scala.Option[String]] = output.map(_.flatMap(_.cert))
      def key: Output[scala.Option[String]] = output.map(_.flatMap(_.key))
