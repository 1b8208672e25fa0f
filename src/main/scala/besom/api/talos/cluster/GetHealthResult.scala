/*
 * Holds the cluster health answer decoded from an object. The lists and clientConfiguration are
 * required; timeouts and workerNodes may be absent or null and then decode to None.
 */
package besom.api.talos.cluster

import besom.types.{Context, Decoder}

final case class GetHealthResult private (
  clientConfiguration: besom.api.talos.cluster.outputs.GetKubeconfigClientConfiguration,
  controlPlaneNodes: List[String],
  endpoints: List[String],
  id: String,
  timeouts: Option[besom.api.talos.cluster.outputs.GetKubeconfigTimeouts],
  workerNodes: Option[List[String]]
)

object GetHealthResult {

  // Fields are decoded by their unmangled property names, in declaration order
  given decoder(using Context): Decoder[GetHealthResult] =
    besom.internal.Decoder.derived[GetHealthResult]
}
