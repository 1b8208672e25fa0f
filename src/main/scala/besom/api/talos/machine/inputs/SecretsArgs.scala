/*
 * Carries two secret string inputs, wrapping each caller value as a secret Output and deriving the
 * encoders that serialize the pair.
 */
package besom.api.talos.machine.inputs

import besom.types.{Context, Input, Output}

final case class SecretsArgs private (
  bootstrap_token: Output[String],
  secretbox_encryption_secret: Output[String]
)

object SecretsArgs:
  def apply(
    bootstrap_token: Input[String],
    secretbox_encryption_secret: Input[String]
  )(using Context): SecretsArgs =
    // Both fields are marked secret here, whether or not the caller's input already was.
    new SecretsArgs(
      bootstrap_token.asOutput(isSecret = true),
      secretbox_encryption_secret.asOutput(isSecret = true)
    )

  given encoder(using Context): besom.types.Encoder[SecretsArgs] = {
    import besom.internal.Encoder.given
    besom.internal.Encoder
      .derived[SecretsArgs]
  }

  /**
   * Derived like the encoder above, but for top-level arguments.
   */
  given argsEncoder(using Context): besom.types.ArgsEncoder[SecretsArgs] = {
    import besom.internal.Encoder.given
    besom.internal.ArgsEncoder
      .derived[SecretsArgs]
  }
