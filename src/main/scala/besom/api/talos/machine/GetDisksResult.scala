/*
 * Describes the decoded result of a query listing a machine's disks and gives field access on it.
 * The given decoder builds the case class from named properties by pairing each field label with a
 * decoder for that field's type, then handing the pairs and the product Mirror to
 * Decoder.decoderProduct. Two groups of extension methods read single fields out of an Output of
 * the result, or of an optional result, without unwrapping it.
 */
package besom.api.talos.machine
import besom.internal.{Context, Decoder, NameUnmangler, Output}

/** Use this data source to get the available machine disks. getDisks datasource to query all the disks of
  * a machine.
  */
final case class GetDisksResult private (
  clientConfiguration: outputs.GetDisksClientConfiguration,
  /** list of disks
    */
  disks: List[outputs.GetDisksDisk],
  /** endpoint
    */
  endpoint: String,
  /** label and disk filters
    */
  filters: Option[outputs.GetDisksFilters],
  id: String,
  /** node
    */
  node: String,
  timeouts: Option[outputs.GetDisksTimeouts]
)

object GetDisksResult:
  given decoder(using Context): Decoder[GetDisksResult] =
    // The labels must keep the constructor's field order, because they are later paired with the
    // decoders by position.
    lazy val labels: List[String] = List("clientConfiguration", "disks", "endpoint", "filters", "id", "node", "timeouts")
    // Decoders are listed in the same order as the labels; swapping two entries would decode a
    // field with the wrong type.
    lazy val instances: List[Decoder[?]] = List(summon[Decoder[outputs.GetDisksClientConfiguration]], summon[Decoder[List[outputs.GetDisksDisk]]], summon[Decoder[String]], summon[Decoder[Option[outputs.GetDisksFilters]]], summon[Decoder[String]], summon[Decoder[String]], summon[Decoder[Option[outputs.GetDisksTimeouts]]])
    // zip pairs by position and stops at the shorter list, so both lists need all seven entries.
    lazy val nameDecoderPairs = labels.map(NameUnmangler.unmanglePropertyName).zip(instances)
    Decoder.decoderProduct(summon[scala.deriving.Mirror.ProductOf[GetDisksResult]], nameDecoderPairs)

  given outputOps: {} with
    extension (output: Output[GetDisksResult])
      def clientConfiguration: Output[outputs.GetDisksClientConfiguration] = output.map(_.clientConfiguration)
      /** list of disks
        */
      def disks: Output[List[outputs.GetDisksDisk]] = output.map(_.disks)
      /** endpoint
        */
      def endpoint: Output[String] = output.map(_.endpoint)
      /** label and disk filters
        */
      def filters: Output[Option[outputs.GetDisksFilters]] = output.map(_.filters)
      def id: Output[String] = output.map(_.id)
      /** node
        */
      def node: Output[String] = output.map(_.node)
      def timeouts: Output[Option[outputs.GetDisksTimeouts]] = output.map(_.timeouts)

  /**
   * A missing result gives None for every field here.
   */
  given optionOutputOps: {} with
    extension (output: Output[Option[GetDisksResult]])
      def clientConfiguration: Output[Option[outputs.GetDisksClientConfiguration]] = output.map(_.map(_.clientConfiguration))
      /** list of disks
        */
      def disks: Output[Option[List[outputs.GetDisksDisk]]] = output.map(_.map(_.disks))
      /** endpoint
        */
      def endpoint: Output[Option[String]] = output.map(_.map(_.endpoint))
      /** label and disk filters
        */
      def filters: Output[Option[outputs.GetDisksFilters]] = output.map(_.flatMap(_.filters))
      def id: Output[Option[String]] = output.map(_.map(_.id))
      /** node
        */
      def node: Output[Option[String]] = output.map(_.map(_.node))
      /**
       * Fields that are already Option use flatMap, so a missing result and a missing field both
       * give a single None rather than a nested Option.
       */
      def timeouts: Output[Option[outputs.GetDisksTimeouts]] = output.map(_.flatMap(_.timeouts))
