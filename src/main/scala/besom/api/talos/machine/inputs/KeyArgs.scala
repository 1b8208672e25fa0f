/*
 * Wraps a required key string as an Output marked secret, built only through apply, with derived
 * encoders for serializing it as arguments.
 */
package besom.api.talos.machine.inputs

import besom.util.*
import besom.types.*

final case class KeyArgs private (
    key: Output[String]
)

object KeyArgs:
  /**
   * key has no default, so every KeyArgs must be given one.
   */
  def apply(key: Input[String])(using Context): KeyArgs =
    new KeyArgs(
      key = key.asOutput(isSecret = true)
    )

  given encoder(using Context): Encoder[KeyArgs] =
    Encoder.derived[KeyArgs]
      
  given argsEncoder(using Context): besom.types.ArgsEncoder[KeyArgs] = besom.types.ArgsEncoder.derived[KeyArgs]
