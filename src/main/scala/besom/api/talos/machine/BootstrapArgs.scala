/*
 * Collects bootstrap arguments, converting each plain or optional input into an output under a
 * Context, and derives encoders for them.
 */
package besom.api.talos.machine

import besom.types.{Context, Input, Output}
import besom.api.talos.machine.inputs.*
/**
 * The constructor is private, so instances come only from the companion apply, which does the
 * Input-to-Output conversion.
 */
final case class BootstrapArgs private (
  clientConfiguration: Output[BootstrapClientConfigurationArgs],
  endpoint: Output[Option[String]],
  node: Output[String],
  timeouts: Output[Option[BootstrapTimeoutsArgs]]
)

object BootstrapArgs:
  def apply(
    clientConfiguration: Input[BootstrapClientConfigurationArgs],
    endpoint: Input.Optional[String] = None,
    node: Input[String],
    timeouts: Input.Optional[BootstrapTimeoutsArgs] = None
  )(using Context): BootstrapArgs =
    // Omitted endpoint or timeouts default to None and become outputs of Option.
    new BootstrapArgs(
      clientConfiguration = clientConfiguration.asOutput(),
      endpoint = endpoint.asOptionOutput(),
      node = node.asOutput(),
      timeouts = timeouts.asOptionOutput()
    )

  /**
   * Derived from the case class fields; a Context must be in scope.
   */
  given encoder(using Context): besom.types.Encoder[BootstrapArgs] =
    besom.internal.Encoder.derived[BootstrapArgs]
  given argsEncoder(using Context): besom.types.ArgsEncoder[BootstrapArgs] =
    besom.internal.ArgsEncoder.derived[BootstrapArgs]
