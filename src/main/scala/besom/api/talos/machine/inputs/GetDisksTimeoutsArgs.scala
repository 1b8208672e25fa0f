/*
 * Wraps an optional read string as a non-secret Output, built only through apply because the
 * constructor is private, and derives the encoders for serializing it as arguments.
 */
package besom.api.talos.machine.inputs

import besom.util.*
import besom.types.*

final case class GetDisksTimeoutsArgs private (
    read: Output[Option[String]]
)

object GetDisksTimeoutsArgs:
  /**
   * read defaults to None, so callers may leave it out.
   */
  def apply(read: Input.Optional[String] = None)(using Context): GetDisksTimeoutsArgs =
    new GetDisksTimeoutsArgs(
      read = read.asOptionOutput(isSecret = false)
    )

  given encoder(using Context): Encoder[GetDisksTimeoutsArgs] =
    Encoder.derived[GetDisksTimeoutsArgs]
      
  given argsEncoder(using Context): besom.types.ArgsEncoder[GetDisksTimeoutsArgs] = besom.types.ArgsEncoder.derived[GetDisksTimeoutsArgs]
