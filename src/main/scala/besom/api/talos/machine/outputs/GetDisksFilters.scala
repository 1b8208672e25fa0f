/*
 * Models a set of disk filter values, each an optional string, read back from provider output. The
 * given decoder builds the record by pairing each field label with an optional-string decoder and
 * passing the pairs, together with the case class mirror, to a generic product decoder. Two groups
 * of extension methods then let callers reach any single field through an Output of the record, or
 * through an Output of an optional record, without unwrapping it by hand.
 */
package besom.api.talos.machine.outputs

/**
 * The constructor is private, so values are built by the decoder rather than by callers, and each
 * of the nine fields is an Option of String.
 */
final case class GetDisksFilters private(
  busPath: scala.Option[_root_.scala.Predef.String],
  modalias: scala.Option[_root_.scala.Predef.String],
  model: scala.Option[_root_.scala.Predef.String],
  name: scala.Option[_root_.scala.Predef.String],
  serial: scala.Option[_root_.scala.Predef.String],
  size: scala.Option[_root_.scala.Predef.String],
  `type`: scala.Option[_root_.scala.Predef.String],
  uuid: scala.Option[_root_.scala.Predef.String],
  wwid: scala.Option[_root_.scala.Predef.String]
)

object GetDisksFilters:
  given decoder(using besom.types.Context): besom.types.Decoder[GetDisksFilters] =
    // Field `type` is listed as plain "type", and the order here must follow the constructor
    // parameters because the pairing below is positional.
    lazy val labels: List[String] = scala.List[scala.Predef.String]("busPath", "modalias", "model", "name", "serial", "size", "type", "uuid", "wwid")
    // Keep this list the same length as the labels: zip stops at the shorter list, so any label
    // without a decoder would get no entry.
    lazy val instances: List[besom.internal.Decoder[Option[String]]] = scala.List[besom.internal.Decoder[Option[String]]](besom.internal.Decoder.optDecoder(using besom.internal.Decoder.stringDecoder), besom.internal.Decoder.optDecoder(using besom.internal.Decoder.stringDecoder), besom.internal.Decoder.optDecoder(using besom.internal.Decoder.stringDecoder), besom.internal.Decoder.optDecoder(using besom.internal.Decoder.stringDecoder), besom.internal.Decoder.optDecoder(using besom.internal.Decoder.stringDecoder), besom.internal.Decoder.optDecoder(using besom.internal.Decoder.stringDecoder), besom.internal.Decoder.optDecoder(using besom.internal.Decoder.stringDecoder), besom.internal.Decoder.optDecoder(using besom.internal.Decoder.stringDecoder), besom.internal.Decoder.optDecoder(using besom.internal.Decoder.stringDecoder))
    // Each label first goes through the unmangler, and the resulting name is the one paired with
    // that position's decoder.
    lazy val nameDecoderPairs: List[(String, besom.internal.Decoder[Option[String]])] = labels.map(besom.internal.NameUnmangler.unmanglePropertyName).zip(instances)
    // The mirror supplies the field layout that the ordered name and decoder pairs are applied to.
    besom.internal.Decoder.decoderProduct(summon[scala.deriving.Mirror.ProductOf[GetDisksFilters]], nameDecoderPairs)
  end decoder

  given outputOps: {} with
    extension (output: besom.types.Output[GetDisksFilters])
      /**
       * Each accessor maps the Output to one field, keeping it an Output.
       */
      def busPath: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.busPath)
      def modalias: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.modalias)
      def model: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.model)
      def name: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.name)
      def serial: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.serial)
      def size: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.size)
      def `type`: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.`type`)
      def uuid: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.uuid)
      def wwid: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.wwid)
    end extension

  given optionOutputOps: {} with
    extension (output: besom.types.Output[scala.Option[GetDisksFilters]])
      /**
       * flatMap merges a missing record and a missing field into one None; for example, None and
       * Some(record with serial None) both yield None for serial.
       */
      def busPath: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.flatMap(_.busPath))
      def modalias: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.flatMap(_.modalias))
      def model: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.flatMap(_.model))
      def name: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.flatMap(_.name))
      def serial: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.flatMap(_.serial))
      def size: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.flatMap(_.size))
      def `type`: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.flatMap(_.`type`))
      def uuid: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.flatMap(_.uuid))
      def wwid: besom.types.Output[scala.Option[_root_.scala.Predef.String]] = output.map(_.flatMap(_.wwid))
    end extension

end GetDisksFilters
