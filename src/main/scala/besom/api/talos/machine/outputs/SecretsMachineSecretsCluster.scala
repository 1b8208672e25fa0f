/*
 * Carries an optional cluster id and secret, built by the derived decoder, with extensions mapping
 * an Output of the value, or of an optional value, to one field.
 */
package besom.api.talos.machine.outputs

import besom.types.{Context, Decoder, Output}
final case class SecretsMachineSecretsCluster private (
  id: scala.Option[String],
  secret: scala.Option[String]
)
object SecretsMachineSecretsCluster:
  // Derives a product decoder over the fields "id" and "secret"
  given decoder(using Context): Decoder[SecretsMachineSecretsCluster] =
    besom.internal.Decoder.derived[SecretsMachineSecretsCluster]

  // Field accessors lifted over Output


  given outputOps: {} with
    extension (output: Output[SecretsMachineSecretsCluster])
      def id: Output[scala.Option[String]] = output.map(_.id)
      def secret: Output[scala.Option[String]] = output.map(_.secret)

  given optionOutputOps: {} with
    extension (output: Output[scala.Option[SecretsMachineSecretsCluster]])
      /**
       * A None parent and an absent id both yield None: Output(None).id and Output(Some(c)).id
       * with c.id None give the same result.
       */
      def id: Output[scala.Option[String]] = output.map(_.flatMap(_.id))
      def secret: Output[scala.Option[String]] = output.map(_.flatMap(_.secret))
