/*
 * Holds the result of a kubeconfig lookup, with a Decoder derived for it and two sets of extension
 * accessors. The accessors lift each field out of an Output[GetKubeconfigResult] or an
 * Output[Option[GetKubeconfigResult]] with map, so callers can chain on single fields without
 * unwrapping the whole result. The constructor is private, so values are meant to come from
 * decoding.
 */
package besom.api.talos.cluster

import besom.types.{Context, Decoder, Output}

/**
 * Only timeouts and wait_ are optional; the other six fields must be present for decoding to
 * succeed.
 */
final case class GetKubeconfigResult private (
  clientConfiguration: besom.api.talos.cluster.outputs.GetKubeconfigClientConfiguration,
  endpoint: String,
  id: String,
  kubeconfigRaw: String,
  kubernetesClientConfiguration: besom.api.talos.cluster.outputs.GetKubeconfigKubernetesClientConfiguration,
  node: String,
  timeouts: Option[besom.api.talos.cluster.outputs.GetKubeconfigTimeouts],
  wait_ : Option[Boolean]
)

object GetKubeconfigResult {

  // Fields are decoded by their unmangled property names, in declaration order
  given decoder(using Context): Decoder[GetKubeconfigResult] =
    // Because the given takes a using Context, a Context must be in scope wherever this decoder is
    // summoned.
    besom.internal.Decoder.derived[GetKubeconfigResult]

  /**
   * Each accessor maps over the Output and returns a new Output for that one field.
   */
  given outputOps: {} with
    extension (output: Output[GetKubeconfigResult]) {
      def clientConfiguration: Output[besom.api.talos.cluster.outputs.GetKubeconfigClientConfiguration] =
        output.map(_.clientConfiguration)
      def endpoint: Output[String]                                                                     = output.map(_.endpoint)
      def id: Output[String]                                                                           = output.map(_.id)
      def kubeconfigRaw: Output[String]                                                                = output.map(_.kubeconfigRaw)
      def kubernetesClientConfiguration
        : Output[besom.api.talos.cluster.outputs.GetKubeconfigKubernetesClientConfiguration] =
        output.map(_.kubernetesClientConfiguration)
      def node: Output[String]                                                       = output.map(_.node)
      def timeouts: Output[Option[besom.api.talos.cluster.outputs.GetKubeconfigTimeouts]] =
        output.map(_.timeouts)
      def wait_ : Output[Option[Boolean]]                                            = output.map(_.wait_)
    }

  given optionOutputOps: {} with
    /**
     * The outer None passes through unchanged, so every accessor here yields None when there is no
     * result.
     */
    extension (output: Output[Option[GetKubeconfigResult]]) {
      def clientConfiguration: Output[Option[besom.api.talos.cluster.outputs.GetKubeconfigClientConfiguration]] =
        output.map(_.map(_.clientConfiguration))
      def endpoint: Output[Option[String]]                                                       = output.map(_.map(_.endpoint))
      def id: Output[Option[String]]                                                             = output.map(_.map(_.id))
      def kubeconfigRaw: Output[Option[String]]                                                  = output.map(_.map(_.kubeconfigRaw))
      def kubernetesClientConfiguration
        : Output[Option[besom.api.talos.cluster.outputs.GetKubeconfigKubernetesClientConfiguration]] =
        output.map(_.map(_.kubernetesClientConfiguration))
      def node: Output[Option[String]]                                                     = output.map(_.map(_.node))
      /**
       * flatMap flattens the two Options, so both Some(result with timeouts None) and an outer
       * None give None, never Some(None).
       */
      def timeouts: Output[Option[besom.api.talos.cluster.outputs.GetKubeconfigTimeouts]]        = output.map(_.flatMap(_.timeouts))
      def wait_ : Output[Option[Boolean]]                                                  = output.map(_.flatMap(_.wait_))
    }
}
