/*
 * Decodes a value holding one optional token string into a case class whose constructor is private
 * to this companion, and lets an Output of it, or of an Option of it, expose the token as its own
 * Output.
 */
package besom.api.talos.machine.outputs

import besom.internal.{Decoder, NameUnmangler}

final case class SecretsMachineSecretsTrustdinfo private (
  token: scala.Option[String]
)

object SecretsMachineSecretsTrustdinfo {
  given decoder(using besom.types.Context): besom.types.Decoder[SecretsMachineSecretsTrustdinfo] = {
    lazy val labels: List[String] = List("token")
    // Labels and decoders are paired by index when zipped, so each decoder must sit at the same
    // position as its label.
    lazy val instances: List[Decoder[?]] = List(Decoder.optDecoder(Decoder.stringDecoder))
    // unmangled property names paired with the decoders of their fields
    lazy val nameDecoderPairs = labels.map(NameUnmangler.unmanglePropertyName).zip(instances)
    Decoder.decoderProduct(summon[scala.deriving.Mirror.ProductOf[SecretsMachineSecretsTrustdinfo]], nameDecoderPairs)
  }

  given outputOps: {} with
    extension (output: besom.types.Output[SecretsMachineSecretsTrustdinfo])
      def token: besom.types.Output[scala.Option[String]] = output.map(_.token)

  given optionOutputOps: {} with
    extension (output: besom.types.Output[scala.Option[SecretsMachineSecretsTrustdinfo]])
      /**
       * With flatMap, a missing outer value and a missing token both give None.
       */
      def token: besom.types.Output[scala.Option[String]] = output.map(_.flatMap(_.token))
}
