/*
 * Wraps an optional version string as an Output and derives the encoders that serialize it as call
 * arguments.
 */
package besom.api.talos.machine

import besom.types.{Input, Context, ArgsEncoder, Encoder, Output}

object SecretsArgs {
  /**
   * Lifts any given value, or None by default, into a non-secret Output of Option.
   */
  def apply(
    talosVersion: Input.Optional[String] = None,
  )(using Context): SecretsArgs = new SecretsArgs(
    talosVersion = talosVersion.asOptionOutput(isSecret = false),
  )

  given encoder(using Context): Encoder[SecretsArgs] =
    besom.internal.Encoder.derived[SecretsArgs]

  given argsEncoder(using Context): ArgsEncoder[SecretsArgs] =
    besom.internal.ArgsEncoder.derived[SecretsArgs]
}

final case class SecretsArgs private (
  talosVersion: Output[Option[String]]
)
