/*
 * Holds the five arguments of a GetDisks call and supplies the two encoders Besom uses to
 * serialize them. Values are built only through the companion apply, which lifts each Input into
 * an Output so every field has the same shape. Both givens pair field labels with per-field
 * encoders by position and differ only in whether the labels are unmangled first.
 */
package besom.api.talos.machine
import besom.api.talos.machine.inputs.*
import besom.types.{Input, Output}
final case class GetDisksArgs private (
  clientConfiguration: Output[besom.api.talos.machine.inputs.GetDisksClientConfigurationArgs],
  endpoint: Output[Option[String]],
  filters: Output[Option[besom.api.talos.machine.inputs.GetDisksFiltersArgs]],
  node: Output[String],
  timeouts: Output[Option[besom.api.talos.machine.inputs.GetDisksTimeoutsArgs]]
)

object GetDisksArgs:
  /**
   * clientConfiguration and node must be given, while endpoint, filters and timeouts default to
   * None and become Output[Option[...]] through asOptionOutput.
   */
  def apply(
    clientConfiguration: Input[GetDisksClientConfigurationArgs],
    endpoint: Input.Optional[String] = None,
    filters: Input.Optional[GetDisksFiltersArgs] = None,
    node: Input[String],
    timeouts: Input.Optional[GetDisksTimeoutsArgs] = None
  )(using besom.types.Context): GetDisksArgs =
    new GetDisksArgs(
      clientConfiguration = clientConfiguration.asOutput(),
      endpoint = endpoint.asOptionOutput(),
      filters = filters.asOptionOutput(),
      node = node.asOutput(),
      timeouts = timeouts.asOptionOutput()
    )

  given encoder(using besom.types.Context): besom.types.Encoder[GetDisksArgs] =
    val labels = List(
      "clientConfiguration",
      "endpoint",
      "filters",
      "node",
      "timeouts"
    )
    // These encoders follow the same order as labels, because zip pairs them by position and
    // silently drops any surplus, so reordering or adding a field means editing both lists
    // together.
    val encoders = List(
      summon[besom.types.Encoder[Output[GetDisksClientConfigurationArgs]]],
      summon[besom.types.Encoder[Output[Option[String]]]],
      summon[besom.types.Encoder[Output[Option[GetDisksFiltersArgs]]]],
      summon[besom.types.Encoder[Output[String]]],
      summon[besom.types.Encoder[Output[Option[GetDisksTimeoutsArgs]]]]
    )
    val nameEncoderPairs = labels.map(besom.internal.NameUnmangler.unmanglePropertyName).zip(encoders)
    besom.internal.Encoder.encoderProduct(nameEncoderPairs)

  given argsEncoder(using besom.types.Context): besom.types.ArgsEncoder[GetDisksArgs] =
    val labels = List(
      "clientConfiguration",
      "endpoint",
      "filters",
      "node",
      "timeouts"
    )
    val encoders = List(
      summon[besom.types.Encoder[Output[GetDisksClientConfigurationArgs]]],
      summon[besom.types.Encoder[Output[Option[String]]]],
      summon[besom.types.Encoder[Output[Option[GetDisksFiltersArgs]]]],
      summon[besom.types.Encoder[Output[String]]],
      summon[besom.types.Encoder[Output[Option[GetDisksTimeoutsArgs]]]]
    )

    // Unlike the encoder above, labels are zipped as written, without passing through
    // unmanglePropertyName.
    val nameEncoderPairs = labels.zip(encoders)
    besom.internal.ArgsEncoder.argsEncoderProduct(nameEncoderPairs)
