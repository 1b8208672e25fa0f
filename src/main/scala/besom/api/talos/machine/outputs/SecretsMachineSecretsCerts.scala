/*
 * Models the optional certificate groups of a machine-secrets result and lets callers reach each
 * group from inside an Output without unwrapping it. A derived decoder builds the record from
 * provider data. Two extension sets map over either an Output of the record or an Output of an
 * optional record, and each returns the chosen field still wrapped in an Output.
 */
package besom.api.talos.machine.outputs

import besom.internal.*

/**
 * With the constructor private, callers cannot build instances directly, and values are expected
 * to arrive through the decoder below.
 */
final case class SecretsMachineSecretsCerts private(
  etcd: scala.Option[besom.api.talos.machine.outputs.SecretsMachineSecretsCertsOs],
  k8s: scala.Option[besom.api.talos.machine.outputs.SecretsMachineSecretsCertsOs],
  k8sAggregator: scala.Option[besom.api.talos.machine.outputs.SecretsMachineSecretsCertsOs],
  k8sServiceaccount: scala.Option[besom.api.talos.machine.outputs.SecretsMachineSecretsCertsK8sServiceaccount],
  os: scala.Option[besom.api.talos.machine.outputs.SecretsMachineSecretsCertsOs]
)
object SecretsMachineSecretsCerts {
  /**
   * Derivation matches the five fields by structure, and a Context must be in scope wherever this
   * given is summoned.
   */
  given decoder(using Context): Decoder[SecretsMachineSecretsCerts] = Decoder.derived

  given outputOps: {} with
    extension (output: Output[SecretsMachineSecretsCerts])
      def etcd: Output[scala.Option[besom.api.talos.machine.outputs.SecretsMachineSecretsCertsOs]] = output.map(_.etcd)
      def k8s: Output[scala.Option[besom.api.talos.machine.outputs.SecretsMachineSecretsCertsOs]] = output.map(_.k8s)
      def k8sAggregator: Output[scala.Option[besom.api.talos.machine.outputs.SecretsMachineSecretsCertsOs]] = output.map(_.k8sAggregator)
      def k8sServiceaccount: Output[scala.Option[besom.api.talos.machine.outputs.SecretsMachineSecretsCertsK8sServiceaccount]] = output.map(_.k8sServiceaccount)
      def os: Output[scala.Option[besom.api.talos.machine.outputs.SecretsMachineSecretsCertsOs]] = output.map(_.os)

  given optionOutputOps: {} with
    extension (output: Output[scala.Option[SecretsMachineSecretsCerts]])
      /**
       * flatMap merges two levels of absence into one: None stays None, and Some(certs) whose etcd
       * is None also gives None.
       */
      def etcd: Output[scala.Option[besom.api.talos.machine.outputs.SecretsMachineSecretsCertsOs]] = output.map(_.flatMap(_.etcd))
      def k8s: Output[scala.Option[besom.api.talos.machine.outputs.SecretsMachineSecretsCertsOs]] = output.map(_.flatMap(_.k8s))
      def k8sAggregator: Output[scala.Option[besom.api.talos.machine.outputs.SecretsMachineSecretsCertsOs]] = output.map(_.flatMap(_.k8sAggregator))
      def k8sServiceaccount: Output[scala.Option[besom.api.talos.machine.outputs.SecretsMachineSecretsCertsK8sServiceaccount]] = output.map(_.flatMap(_.k8sServiceaccount))
      def os: Output[scala.Option[besom.api.talos.machine.outputs.SecretsMachineSecretsCertsOs]] = output.map(_.flatMap(_.os))
}
