/*
 * Args of the kubeconfig function: apply lifts each input to an Output, and the derived
 * ArgsEncoder reads them into the property map sent to the engine.
 */
package besom.api.talos.cluster

import besom.types.{Context, Input, Output}
import besom.api.talos.cluster.inputs.*
final case class GetKubeconfigArgs private (
  clientConfiguration: Output[GetKubeconfigClientConfigurationArgs],
  endpoint: Output[Option[String]],
  node: Output[String],
  timeouts: Output[Option[GetHealthTimeoutsArgs]],
  wait_ : Output[Option[Boolean]]
)

object GetKubeconfigArgs:
  /**
   * An optional left as None, or an Output of None, is dropped from the map rather than sent as
   * null.
   */
  def apply(
    clientConfiguration: Input[GetKubeconfigClientConfigurationArgs],
    endpoint: Input.Optional[String] = None,
    node: Input[String],
    timeouts: Input.Optional[GetHealthTimeoutsArgs] = None,
    wait_ : Input.Optional[Boolean] = None
  )(using Context): GetKubeconfigArgs =
    // An input that is already a secret Output keeps its secret mark.
    new GetKubeconfigArgs(
      clientConfiguration = clientConfiguration.asOutput(),
      endpoint = endpoint.asOptionOutput(),
      node = node.asOutput(),
      timeouts = timeouts.asOptionOutput(),
      wait_ = wait_.asOptionOutput()
    )

  /**
   * Derived from the case class fields above; the mangled `wait_` is sent as `wait`.
   */
  given argsEncoder(using Context): besom.types.ArgsEncoder[GetKubeconfigArgs] =
    besom.internal.ArgsEncoder.derived[GetKubeconfigArgs]
