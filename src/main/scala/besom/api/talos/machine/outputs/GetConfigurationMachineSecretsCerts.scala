/*
 * Models the certificate and key set returned inside a Talos machine-configuration lookup and
 * makes it decodable and navigable inside Besom Outputs. A derived decoder builds the case class
 * from provider data when a Context is in scope, and two extension groups let callers reach each
 * field straight from an Output or an optional Output.
 */
package besom.api.talos.machine.outputs

import besom.types.{Decoder, Context, Output}

/**
 * The private constructor leaves the companion's derived decoder as the shown way to obtain a
 * value.
 */
final case class GetConfigurationMachineSecretsCerts private (
  etcd: besom.api.talos.machine.outputs.Certificate,
  k8s: besom.api.talos.machine.outputs.Certificate,
  k8sAggregator: besom.api.talos.machine.outputs.Certificate,
  k8sServiceaccount: besom.api.talos.machine.outputs.Key,
  os: besom.api.talos.machine.outputs.GetConfigurationMachineSecretsCertsOs
)

object GetConfigurationMachineSecretsCerts:
  /**
   * Derivation follows the five case-class fields, so adding or renaming a field changes what the
   * decoder expects.
   */
  given decoder(using Context): Decoder[GetConfigurationMachineSecretsCerts] =
    besom.internal.Decoder.derived[GetConfigurationMachineSecretsCerts]

  given outputOps: {} with
    /**
     * Each accessor maps the Output, keeping any dependency and secret tracking that map carries.
     */
    extension(output: Output[GetConfigurationMachineSecretsCerts])
      def etcd: Output[besom.api.talos.machine.outputs.Certificate] = output.map(_.etcd)
      def k8s: Output[besom.api.talos.machine.outputs.Certificate] = output.map(_.k8s)
      def k8sAggregator: Output[besom.api.talos.machine.outputs.Certificate] = output.map(_.k8sAggregator)
      def k8sServiceaccount: Output[besom.api.talos.machine.outputs.Key] = output.map(_.k8sServiceaccount)
      def os: Output[besom.api.talos.machine.outputs.GetConfigurationMachineSecretsCertsOs] = output.map(_.os)

  given optionOutputOps: {} with
    /**
     * A None input stays None for every field, so Output(None).etcd yields Output(None).
     */
    extension(output: Output[Option[GetConfigurationMachineSecretsCerts]])
      def etcd: Output[Option[besom.api.talos.machine.outputs.Certificate]] = output.map(_.map(_.etcd))
      def k8s: Output[Option[besom.api.talos.machine.outputs.Certificate]] = output.map(_.map(_.k8s))
      def k8sAggregator: Output[Option[besom.api.talos.machine.outputs.Certificate]] = output.map(_.map(_.k8sAggregator))
      def k8sServiceaccount: Output[Option[besom.api.talos.machine.outputs.Key]] = output.map(_.map(_.k8sServiceaccount))
      def os: Output[Option[besom.api.talos.machine.outputs.GetConfigurationMachineSecretsCertsOs]] = output.map(_.map(_.os))
