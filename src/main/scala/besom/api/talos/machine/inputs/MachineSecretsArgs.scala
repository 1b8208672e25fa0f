/*
 * Gathers four input groups for a Talos machine-secrets resource, each as a Besom Output, built
 * through a companion apply and serialized by derived encoders.
 */
package besom.api.talos.machine.inputs

import besom.internal.{Context, Output, Encoder, ArgsEncoder}
import besom.types.Input

/**
 * The private constructor makes callers go through apply, so every field arrives already lifted to
 * an Output.
 */
final case class MachineSecretsArgs private (
  certs: Output[CertificatesArgs],
  cluster: Output[ClusterArgs],
  secrets: Output[SecretsArgs],
  trustdinfo: Output[TrustdInfoArgs]
)

object MachineSecretsArgs:
  def apply(
    certs: Input[CertificatesArgs],
    cluster: Input[ClusterArgs],
    secrets: Input[SecretsArgs],
    trustdinfo: Input[TrustdInfoArgs]
  )(using Context): MachineSecretsArgs =
    // Each Input is lifted with isSecret = false, so this step marks no field as secret.
    new MachineSecretsArgs(
      certs.asOutput(isSecret = false),
      cluster.asOutput(isSecret = false),
      secrets.asOutput(isSecret = false),
      trustdinfo.asOutput(isSecret = false)
    )

  /**
   * Both encoders are derived from the case class's four fields and need a Context in scope.
   */
  final given encoder(using Context): Encoder[MachineSecretsArgs]         = Encoder.derived[MachineSecretsArgs]
  final given argsEncoder(using Context): ArgsEncoder[MachineSecretsArgs] = ArgsEncoder.derived[MachineSecretsArgs]
end MachineSecretsArgs
