package besom.api.talos.cluster.inputs

import besom.types.{Context, Encoder, Input, Output}

final case class GetKubeconfigTimeoutsArgs private (
  read: Output[Option[String]]
)

object GetKubeconfigTimeoutsArgs:
  /**
   * Omitting read gives None, so the field becomes an empty optional output; it is never marked
   * secret.
   */
  def apply(read: Input.Optional[String] = None)(using Context): GetKubeconfigTimeoutsArgs =
    new GetKubeconfigTimeoutsArgs(
      read = read.asOptionOutput(isSecret = false)
    )

  given encoder(using Context): Encoder[GetKubeconfigTimeoutsArgs] =
    besom.internal.Encoder.derived[GetKubeconfigTimeoutsArgs]
