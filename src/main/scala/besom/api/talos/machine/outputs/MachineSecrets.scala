/*
 * Holds the four parts of a machine-secrets result as one immutable record that is decoded from
 * provider output. The companion's extension methods let callers pull any single part out of an
 * `Output` of it, or out of an `Output` of an optional one, without mapping by hand.
 */
package besom.api.talos.machine.outputs

import besom.types.Output

/**
 * The private constructor stops code outside the companion from building instances directly, so
 * values come from the decoder.
 */
final case class MachineSecrets private(
  certs: besom.api.talos.machine.outputs.Certificates,
  cluster: besom.api.talos.machine.outputs.GetConfigurationMachineSecretsCluster,
  secrets: besom.api.talos.machine.outputs.Secrets,
  trustdinfo: besom.api.talos.machine.outputs.TrustdInfo
)

object MachineSecrets {
  /**
   * The decoder is derived from the case-class fields and can only be summoned where a `Context`
   * is in scope.
   */
  given decoder(using besom.types.Context): besom.types.Decoder[MachineSecrets] =
    besom.internal.Decoder.derived[MachineSecrets]

  /**
   * Each accessor maps the wrapped record to one field, keeping the result inside `Output`.
   */
  given outputOps: {} with
    extension (output: Output[MachineSecrets])
      def certs: Output[besom.api.talos.machine.outputs.Certificates] = output.map(_.certs)
      def cluster: Output[besom.api.talos.machine.outputs.GetConfigurationMachineSecretsCluster] = output.map(_.cluster)
      def secrets: Output[besom.api.talos.machine.outputs.Secrets] = output.map(_.secrets)
      def trustdinfo: Output[besom.api.talos.machine.outputs.TrustdInfo] = output.map(_.trustdinfo)

  /**
   * For optional records a missing value stays missing, so `certs` on an `Output` holding `None`
   * yields an `Output` holding `None`.
   */
  given optionOutputOps: {} with
    extension (output: Output[Option[MachineSecrets]])
      def certs: Output[Option[besom.api.talos.machine.outputs.Certificates]] = output.map(_.map(_.certs))
      def cluster: Output[Option[besom.api.talos.machine.outputs.GetConfigurationMachineSecretsCluster]] = output.map(_.map(_.cluster))
      def secrets: Output[Option[besom.api.talos.machine.outputs.Secrets]] = output.map(_.map(_.secrets))
      def trustdinfo: Output[Option[besom.api.talos.machine.outputs.TrustdInfo]] = output.map(_.map(_.trustdinfo))
}
