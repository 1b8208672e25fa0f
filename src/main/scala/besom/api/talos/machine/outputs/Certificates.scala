/*
 * Models a decoded bundle of four certificates and one key, with a derived decoder and extension
 * methods that project each field out of an Output, or out of an Output of Option.
 */
package besom.api.talos.machine.outputs

/**
 * The private constructor stops code outside this companion from building instances, so values
 * reach callers through the decoder.
 */
final case class Certificates private(
  etcd: besom.api.talos.machine.outputs.Certificate,
  k8s: besom.api.talos.machine.outputs.Certificate,
  k8s_aggregator: besom.api.talos.machine.outputs.Certificate,
  k8s_serviceaccount: besom.api.talos.machine.outputs.Key,
  os: besom.api.talos.machine.outputs.Certificate
)

object Certificates {
  /**
   * Derived field by field from the case class; a Context must be in scope wherever it is
   * summoned.
   */
  given decoder(using besom.types.Context): besom.types.Decoder[besom.api.talos.machine.outputs.Certificates] = besom.internal.Decoder.derived[besom.api.talos.machine.outputs.Certificates]

  /**
   * Each accessor maps the wrapped value, so output.etcd gives an Output holding only that
   * certificate, with no manual unwrapping.
   */
  given outputOps: {} with
    extension(output: besom.types.Output[besom.api.talos.machine.outputs.Certificates])
      def etcd: besom.types.Output[besom.api.talos.machine.outputs.Certificate] = output.map(_.etcd)
      def k8s: besom.types.Output[besom.api.talos.machine.outputs.Certificate] = output.map(_.k8s)
      def k8s_aggregator: besom.types.Output[besom.api.talos.machine.outputs.Certificate] = output.map(_.k8s_aggregator)
      def k8s_serviceaccount: besom.types.Output[besom.api.talos.machine.outputs.Key] = output.map(_.k8s_serviceaccount)
      def os: besom.types.Output[besom.api.talos.machine.outputs.Certificate] = output.map(_.os)

  /**
   * The same projections over an optional bundle: None stays None, and Some(c) becomes
   * Some(c.etcd) and so on.
   */
  given optionOutputOps: {} with
    extension(output: besom.types.Output[Option[besom.api.talos.machine.outputs.Certificates]])
      def etcd: besom.types.Output[Option[besom.api.talos.machine.outputs.Certificate]] = output.map(_.map(_.etcd))
      def k8s: besom.types.Output[Option[besom.api.talos.machine.outputs.Certificate]] = output.map(_.map(_.k8s))
      def k8s_aggregator: besom.types.Output[Option[besom.api.talos.machine.outputs.Certificate]] = output.map(_.map(_.k8s_aggregator))
      def k8s_serviceaccount: besom.types.Output[Option[besom.api.talos.machine.outputs.Key]] = output.map(_.map(_.k8s_serviceaccount))
      def os: besom.types.Output[Option[besom.api.talos.machine.outputs.Certificate]] = output.map(_.map(_.os))
}
