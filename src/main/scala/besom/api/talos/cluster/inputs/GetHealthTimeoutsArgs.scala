/*
 * Timeout args for the health function: read is optional, and a None read makes the encoder write
 * an empty object, since absent fields are left out.
 */
package besom.api.talos.cluster.inputs

import besom.types.{Context, Encoder, Input, Output}

final case class GetHealthTimeoutsArgs private (
  read: Output[Option[String]]
)

object GetHealthTimeoutsArgs:
  def apply(read: Input.Optional[String] = None)(using Context): GetHealthTimeoutsArgs =
    new GetHealthTimeoutsArgs(
      read = read.asOptionOutput(isSecret = false)
    )

  given encoder(using Context): Encoder[GetHealthTimeoutsArgs] =
    besom.internal.Encoder.derived[GetHealthTimeoutsArgs]
