/*
 * Carries a single token as an Output, built through the companion apply, with derived encoders
 * for serialization.
 */
package besom.api.talos.machine.inputs

import besom.internal.{Context, Output}
import besom.types.*

final case class TrustdInfoArgs private (
  token: Output[String]
)

object TrustdInfoArgs:
  def apply(
    token: Input[String]
  )(using Context): TrustdInfoArgs =
    new TrustdInfoArgs(
      token = token.asOutput(isSecret = true)
    )

  // property names are unmangled when encoding
  given encoder(using Context): Encoder[TrustdInfoArgs] =
    besom.internal.Encoder.derived[TrustdInfoArgs]

  given argsEncoder(using Context): besom.internal.ArgsEncoder[TrustdInfoArgs] =
    besom.internal.ArgsEncoder.derived[TrustdInfoArgs]
end TrustdInfoArgs
