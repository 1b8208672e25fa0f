/*
 * Gathers the inputs for a cluster health query (client configuration, control-plane and worker
 * node lists, endpoints and optional timeouts) into Output-wrapped fields and supplies two
 * encoders for them. Values are built through the companion's apply, which lifts each Input into
 * an Output under a Context. The given encoders then serialize the fields, one keyed by unmangled
 * property names and one by the raw field names.
 */
package besom.api.talos.cluster
import besom.internal.{Input, Context, Output, NameUnmangler}

/**
 * The constructor is private, so code outside this class and its companion must go through apply,
 * which ensures every field is already an Output.
 */
final case class GetHealthArgs private (
  clientConfiguration: Output[besom.api.talos.cluster.inputs.GetKubeconfigClientConfigurationArgs],
  controlPlaneNodes: Output[List[String]],
  endpoints: Output[List[String]],
  timeouts: Output[Option[besom.api.talos.cluster.inputs.GetHealthTimeoutsArgs]],
  workerNodes: Output[Option[List[String]]]
)

object GetHealthArgs:
  /**
   * Timeouts and workerNodes default to None, so callers may omit them. The other three arguments
   * are required.
   */
  def apply(
    clientConfiguration: Input[besom.api.talos.cluster.inputs.GetKubeconfigClientConfigurationArgs],
    controlPlaneNodes: Input[List[Input[String]]],
    endpoints: Input[List[Input[String]]],
    timeouts: Input.Optional[besom.api.talos.cluster.inputs.GetHealthTimeoutsArgs] = None,
    workerNodes: Input.Optional[List[Input[String]]] = None
  )(using Context): GetHealthArgs =
    // Each list of Input[String] is collapsed into an Output[List[String]], matching the field
    // types.
    new GetHealthArgs(
      clientConfiguration = clientConfiguration.asOutput(),
      controlPlaneNodes = controlPlaneNodes.asOutput(),
      endpoints = endpoints.asOutput(),
      timeouts = timeouts.asOptionOutput(),
      workerNodes = workerNodes.asOptionOutput()
    )

  given encoder(using besom.types.Context): besom.types.Encoder[GetHealthArgs] =
    import besom.internal.Encoder
    // Each pair maps a property name, passed through NameUnmangler, to the encoder summoned for
    // that field's Output type, listed in field declaration order.
    Encoder.encoderProduct(
      List(
        (
          NameUnmangler.unmanglePropertyName("clientConfiguration"),
          summon[Encoder[Output[besom.api.talos.cluster.inputs.GetKubeconfigClientConfigurationArgs]]]
        ),
        (
          NameUnmangler.unmanglePropertyName("controlPlaneNodes"),
          summon[Encoder[Output[List[String]]]]
        ),
        (
          NameUnmangler.unmanglePropertyName("endpoints"),
          summon[Encoder[Output[List[String]]]]
        ),
        (
          NameUnmangler.unmanglePropertyName("timeouts"),
          summon[Encoder[Output[Option[besom.api.talos.cluster.inputs.GetHealthTimeoutsArgs]]]]
        ),
        (NameUnmangler.unmanglePropertyName("workerNodes"), summon[Encoder[Output[Option[List[String]]]]])
      )
    )
  given argsEncoder(using besom.types.Context): besom.types.ArgsEncoder[GetHealthArgs] =
    import besom.internal.Encoder
    // Unlike encoder, this uses the field names unchanged as keys.
    besom.internal.ArgsEncoder.argsEncoderProduct(
      List(
        (
          "clientConfiguration",
          summon[Encoder[Output[besom.api.talos.cluster.inputs.GetKubeconfigClientConfigurationArgs]]]
        ),
        ("controlPlaneNodes", summon[Encoder[Output[List[String]]]]),
        ("endpoints", summon[Encoder[Output[List[String]]]]),
        ("timeouts", summon[Encoder[Output[Option[besom.api.talos.cluster.inputs.GetHealthTimeoutsArgs]]]]),
        ("workerNodes", summon[Encoder[Output[Option[List[String]]]]])
      )
    )
