/*
 * Pairs a cert and key string as Outputs through apply, the only way to build one since the
 * constructor is private, with derived Encoder and ArgsEncoder givens for serialization.
 */
package besom.api.talos.machine.inputs

import besom.types.{Context, Encoder, ArgsEncoder, Input, Output}

final case class CertificateArgs private (
  cert: Output[String],
  key: Output[String]
)

object CertificateArgs {

  def apply(
    cert: Input[String],
    key: Input[String]
  )(using Context): CertificateArgs =
    // Only key is flagged secret; cert stays non-secret, so the two isSecret values decide which
    // value is marked secret.
    new CertificateArgs(
      cert = cert.asOutput(isSecret = false),
      key = key.asOutput(isSecret = true)
    )

  given encoder(using Context): Encoder[CertificateArgs] =
    Encoder.derived[CertificateArgs]
  given argsEncoder(using Context): ArgsEncoder[CertificateArgs] =
    ArgsEncoder.derived[CertificateArgs]

}
