/*
 * Collects the arguments for a Talos client configuration lookup as non-secret Outputs, built only
 * through the companion's apply, with derived encoders that serialize them given a Context.
 */
package besom.api.talos.client
import besom.api.talos.client.inputs.*
import besom.internal.{Input, Context, Output}
import besom.types.*

final case class GetConfigurationArgs private (
  clientConfiguration: Output[GetConfigurationClientConfigurationArgs],
  clusterName: Output[String],
  endpoints: Output[Option[List[String]]],
  nodes: Output[Option[List[String]]]
)

object GetConfigurationArgs:
  /**
   * Lifts each input into an Output marked not secret; endpoints and nodes default to None, so
   * leaving them out passes None to asOptionOutput.
   */
  def apply(
    clientConfiguration: Input[GetConfigurationClientConfigurationArgs],
    clusterName: Input[String],
    endpoints: Input.Optional[List[Input[String]]] = None,
    nodes: Input.Optional[List[Input[String]]] = None,
  )(using Context): GetConfigurationArgs =
    new GetConfigurationArgs(
      clientConfiguration = clientConfiguration.asOutput(isSecret = false),
      clusterName = clusterName.asOutput(isSecret = false),
      endpoints = endpoints.asOptionOutput(isSecret = false),
      nodes = nodes.asOptionOutput(isSecret = false),
    )

  /**
   * Both encoders are derived from the case class fields and need a Context wherever they are
   * summoned.
   */
  given encoder(using Context): Encoder[GetConfigurationArgs] =
    Encoder.derived[GetConfigurationArgs]
  given argsEncoder(using Context): ArgsEncoder[GetConfigurationArgs] =
    besom.internal.ArgsEncoder.derived[GetConfigurationArgs]
