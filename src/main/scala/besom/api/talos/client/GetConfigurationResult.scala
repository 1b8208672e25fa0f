package besom.api.talos.client
import besom.api.talos.client.outputs.*
import besom.types.{Context, Decoder, Output}

/** Returns the Talos client configuration. This is a non-destructive operation.
  */
final case class GetConfigurationResult private (
  clientConfiguration: GetConfigurationClientConfiguration,
  clusterName: String,
  /** Endpoints for the client configuration.
    */
  endpoints: Option[List[String]],
  id: String,
  /** Nodes for the client configuration.
    */
  nodes: Option[List[String]],
  /** talosconfig file contents.
    */
  talosConfig: String
)

object GetConfigurationResult {

  /**
   * Derived from the case class fields and only available where a Context is given.
   */
  given decoder(using Context): Decoder[GetConfigurationResult] =
    besom.internal.Decoder.derived[GetConfigurationResult]

  given outputOps: {} with
    extension (output: Output[GetConfigurationResult])
      def clientConfiguration: Output[GetConfigurationClientConfiguration] =
        output.map(_.clientConfiguration)
      def clusterName: Output[String] =
        output.map(_.clusterName)

      /** Endpoints for the client configuration.
        */
      def endpoints: Output[Option[List[String]]] =
        output.map(_.endpoints)
      def id: Output[String] =
        output.map(_.id)

      /** Nodes for the client configuration.
        */
      def nodes: Output[Option[List[String]]] =
        output.map(_.nodes)

      /** talosconfig file contents.
        */
      def talosConfig: Output[String] =
        output.map(_.talosConfig)

  /**
   * Accessors for an optional result, where required fields come back as Options.
   */
  given optionOutputOps: {} with
    extension (output: Output[Option[GetConfigurationResult]])
      def clientConfiguration: Output[Option[GetConfigurationClientConfiguration]] =
        output.map(_.map(_.clientConfiguration))
      def clusterName: Output[Option[String]] =
        output.map(_.map(_.clusterName))

      /** Endpoints for the client configuration.
        */
      def endpoints: Output[Option[List[String]]] =
        // flatMap rather than map removes the nested Option, so this is None both when there is no
        // result and when the result has no endpoints; callers cannot tell these apart.
        output.map(_.flatMap(_.endpoints))
      def id: Output[Option[String]] =
        output.map(_.map(_.id))

      /** Nodes for the client configuration.
        */
      def nodes: Output[Option[List[String]]] =
        // Flattened like endpoints: a missing result and missing nodes both give None.
        output.map(_.flatMap(_.nodes))

      /** talosconfig file contents.
        */
      def talosConfig: Output[Option[String]] =
        output.map(_.map(_.talosConfig))
}
