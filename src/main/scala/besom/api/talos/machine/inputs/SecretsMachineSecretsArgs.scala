/*
 * Bundles four optional input groups (certificates, cluster, secrets, trustd info), each held as
 * an Output of an Option. The companion's apply turns plain, wrapped or omitted inputs into those
 * Outputs, and derived encoders serialize the result either as a nested value or as top-level
 * arguments.
 */
package besom.api.talos.machine.inputs

import besom.types.*

/**
 * The private constructor routes construction through apply, so every field is already an Output.
 */
final case class SecretsMachineSecretsArgs private (
  certs: Output[
    scala.Option[besom.api.talos.machine.inputs.CertificatesArgs]
  ],
  cluster: Output[scala.Option[besom.api.talos.machine.inputs.SecretsMachineSecretsClusterArgs]],
  secrets: Output[
    scala.Option[besom.api.talos.machine.inputs.SecretsArgs]
  ],
  trustdinfo: Output[
    scala.Option[besom.api.talos.machine.inputs.TrustdInfoArgs]
  ]
)

object SecretsMachineSecretsArgs:

  def apply(
    certs: Input.Optional[besom.api.talos.machine.inputs.CertificatesArgs] =
      scala.None,
    cluster: Input.Optional[besom.api.talos.machine.inputs.SecretsMachineSecretsClusterArgs] =
      scala.None,
    secrets: Input.Optional[besom.api.talos.machine.inputs.SecretsArgs] =
      scala.None,
    trustdinfo: Input.Optional[besom.api.talos.machine.inputs.TrustdInfoArgs] =
      scala.None
  )(using Context): SecretsMachineSecretsArgs =
    // Every field is marked non-secret, and a field left at its None default becomes an Output
    // holding None.
    new SecretsMachineSecretsArgs(
      certs = certs.asOptionOutput(isSecret = false),
      cluster = cluster.asOptionOutput(isSecret = false),
      secrets = secrets.asOptionOutput(isSecret = false),
      trustdinfo = trustdinfo.asOptionOutput(isSecret = false)
    )

  // property names are unmangled when encoding as a nested value
  given encoder(using
    Context
  ): Encoder[SecretsMachineSecretsArgs] =
    besom.internal.Encoder.derived[SecretsMachineSecretsArgs]

  given argsEncoder(using
    Context
  ): ArgsEncoder[SecretsMachineSecretsArgs] =
    // Derived separately from the nested-value Encoder above, for encoding these fields as
    // top-level arguments.
    besom.internal.ArgsEncoder.derived[SecretsMachineSecretsArgs]

end SecretsMachineSecretsArgs
