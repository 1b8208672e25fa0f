/*
 * Wraps one optional create string as a non-secret Output[Option[String]], built only through the
 * Context-requiring apply since the constructor is private, and serialized by derived Encoder and
 * ArgsEncoder givens.
 */
package besom.api.talos.machine.inputs

import besom.types.{Context, Encoder, ArgsEncoder, Input, Output}

final case class BootstrapTimeoutsArgs private (
  create: Output[Option[String]]
)

object BootstrapTimeoutsArgs {

  def apply(
    create: Input.Optional[String] = None
  )(using Context): BootstrapTimeoutsArgs =
    // An omitted create defaults to None, which asOptionOutput turns into an Output holding None.
    new BootstrapTimeoutsArgs(
      create = create.asOptionOutput(isSecret = false)
    )

  given encoder(using Context): Encoder[BootstrapTimeoutsArgs] =
    Encoder.derived[BootstrapTimeoutsArgs]
  given argsEncoder(using Context): ArgsEncoder[BootstrapTimeoutsArgs] =
    ArgsEncoder.derived[BootstrapTimeoutsArgs]

}
