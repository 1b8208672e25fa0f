/*
 * Models a record of four nested secret groups and lets Output values of it be read field by
 * field. A derived decoder builds the record from provider data when a Context is in scope. Two
 * extension sets map an Output of the record, or of an optional record, to an Output of one field.
 */
package besom.api.talos.machine.outputs

/**
 * The private constructor stops callers from building instances directly, so values come through
 * the decoder below.
 */
final case class GetConfigurationMachineSecrets private(
  certs: besom.api.talos.machine.outputs.GetConfigurationMachineSecretsCerts,
  cluster: besom.api.talos.machine.outputs.GetConfigurationMachineSecretsCluster,
  secrets: besom.api.talos.machine.outputs.Secrets,
  trustdinfo: besom.api.talos.machine.outputs.TrustdInfo
)

object GetConfigurationMachineSecrets {

  /**
   * Derivation follows the four fields, so each nested type needs its own Decoder.
   */
  given decoder(using besom.types.Context): besom.types.Decoder[GetConfigurationMachineSecrets] =
    besom.internal.Decoder.derived[GetConfigurationMachineSecrets]

  given outputOps: {} with
    extension (output: besom.types.Output[GetConfigurationMachineSecrets])
      def certs: besom.types.Output[besom.api.talos.machine.outputs.GetConfigurationMachineSecretsCerts] =
        output.map(_.certs)
      def cluster: besom.types.Output[besom.api.talos.machine.outputs.GetConfigurationMachineSecretsCluster] =
        output.map(_.cluster)
      def secrets: besom.types.Output[besom.api.talos.machine.outputs.Secrets] =
        output.map(_.secrets)
      def trustdinfo: besom.types.Output[besom.api.talos.machine.outputs.TrustdInfo] =
        output.map(_.trustdinfo)

  given optionOutputOps: {} with
    /**
     * A None stays None for every field, while Some(x) yields Some(x.certs) and so on.
     */
    extension (output: besom.types.Output[Option[GetConfigurationMachineSecrets]])
      def certs: besom.types.Output[Option[besom.api.talos.machine.outputs.GetConfigurationMachineSecretsCerts]] =
        output.map(_.map(_.certs))
      def cluster: besom.types.Output[Option[besom.api.talos.machine.outputs.GetConfigurationMachineSecretsCluster]] =
        output.map(_.map(_.cluster))
      def secrets: besom.types.Output[Option[besom.api.talos.machine.outputs.Secrets]] =
        output.map(_.map(_.secrets))
      def trustdinfo: besom.types.Output[Option[besom.api.talos.machine.outputs.TrustdInfo]] =
        output.map(_.map(_.trustdinfo))
}
