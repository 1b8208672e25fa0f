/*
 * Models one disk entry from a disk lookup result as nine string fields, including the size. It
 * supplies a derived decoder for turning results into this type, plus extension accessors. Those
 * accessors let callers holding an Output of a disk, or of an optional disk, pull out a single
 * field as a new Output without unwrapping it.
 */
package besom.api.talos.machine.outputs

/**
 * The constructor is private, so code outside the companion obtains values through the decoder
 * rather than by building them.
 */
final case class GetDisksDisk private (
  busPath: String,
  modalias: String,
  model: String,
  name: String,
  serial: String,
  size: String,
  `type`: String,
  uuid: String,
  wwid: String,
)

object GetDisksDisk:
  /**
   * Derivation follows the case class fields, and a Context must be in scope wherever decoding is
   * summoned.
   */
  given decoder(using besom.types.Context): besom.types.Decoder[GetDisksDisk] =
    besom.types.Decoder.derived

  given outputOps: {} with
    extension (output: besom.types.Output[GetDisksDisk])
      /**
       * Each accessor maps over the Output, so the field stays wrapped rather than being read out.
       */
      def busPath: besom.types.Output[String] = output.map(_.busPath)
      def modalias: besom.types.Output[String] = output.map(_.modalias)
      def model: besom.types.Output[String] = output.map(_.model)
      def name: besom.types.Output[String] = output.map(_.name)
      def serial: besom.types.Output[String] = output.map(_.serial)
      def size: besom.types.Output[String] = output.map(_.size)
      def `type`: besom.types.Output[String] = output.map(_.`type`)
      def uuid: besom.types.Output[String] = output.map(_.uuid)
      def wwid: besom.types.Output[String] = output.map(_.wwid)

  given optionOutputOps: {} with
    extension (output: besom.types.Output[Option[GetDisksDisk]])
      /**
       * Absence propagates, so an Output holding None yields Output(None) for every field.
       */
      def busPath: besom.types.Output[Option[String]] = output.map(_.map(_.busPath))
      def modalias: besom.types.Output[Option[String]] = output.map(_.map(_.modalias))
      def model: besom.types.Output[Option[String]] = output.map(_.map(_.model))
      def name: besom.types.Output[Option[String]] = output.map(_.map(_.name))
      def serial: besom.types.Output[Option[String]] = output.map(_.map(_.serial))
      def size: besom.types.Output[Option[String]] = output.map(_.map(_.size))
      def `type`: besom.types.Output[Option[String]] = output.map(_.map(_.`type`))
      def uuid: besom.types.Output[Option[String]] = output.map(_.map(_.uuid))
      def wwid: besom.types.Output[Option[String]] = output.map(_.map(_.wwid))
