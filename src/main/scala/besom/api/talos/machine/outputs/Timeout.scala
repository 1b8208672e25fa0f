/*
 * Decodes optional create and update strings into a case class whose constructor is private to
 * this companion, and gives Output values of it, or of an Option of it, one accessor per field.
 */
package besom.api.talos.machine.outputs

import besom.internal.{Decoder, NameUnmangler}

final case class Timeout private (
  create: scala.Option[String],
  update: scala.Option[String]
)

object Timeout {
  given decoder(using besom.types.Context): besom.types.Decoder[Timeout] = {
    lazy val labels: List[String] = List("create", "update")
    // The decoder list is zipped with the labels by index, so the order here must match create
    // then update.
    lazy val instances: List[Decoder[?]] = List(Decoder.optDecoder(Decoder.stringDecoder), Decoder.optDecoder(Decoder.stringDecoder))
    // unmangled property names paired with the decoders of their fields
    lazy val nameDecoderPairs = labels.map(NameUnmangler.unmanglePropertyName).zip(instances)
    Decoder.decoderProduct(summon[scala.deriving.Mirror.ProductOf[Timeout]], nameDecoderPairs)
  }

  given outputOps: {} with
    extension (output: besom.types.Output[Timeout])
      def create: besom.types.Output[scala.Option[String]] = output.map(_.create)
      def update: besom.types.Output[scala.Option[String]] = output.map(_.update)

  given optionOutputOps: {} with
    extension (output: besom.types.Output[scala.Option[Timeout]])
      /**
       * With flatMap, a None Timeout and a Timeout whose create is None both give None.
       */
      def create: besom.types.Output[scala.Option[String]] = output.map(_.flatMap(_.create))
      def update: besom.types.Output[scala.Option[String]] = output.map(_.flatMap(_.update))
}
