/*
 * Holds optional create and update timeout strings as Outputs and derives encoders for them; the
 * private constructor makes the companion apply the only way in, and it lifts plain inputs into
 * Outputs.
 */
package besom.api.talos.machine.inputs

import besom.internal.{Context, Output}
import besom.types.*

final case class TimeoutArgs private (
  create: Output[Option[String]],
  update: Output[Option[String]]
)

object TimeoutArgs:
  def apply(
    create: Input.Optional[String] = None,
    update: Input.Optional[String] = None
  )(using Context): TimeoutArgs =
    new TimeoutArgs(
      create = create.asOptionOutput(isSecret = false),
      update = update.asOptionOutput(isSecret = false)
    )

  // property names are unmangled when encoding
  given encoder(using Context): Encoder[TimeoutArgs] =
    besom.internal.Encoder.derived[TimeoutArgs]

  given argsEncoder(using Context): besom.internal.ArgsEncoder[TimeoutArgs] =
    besom.internal.ArgsEncoder.derived[TimeoutArgs]
end TimeoutArgs
