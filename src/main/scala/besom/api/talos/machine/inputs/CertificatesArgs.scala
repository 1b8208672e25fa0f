/*
 * Bundles five certificate and key settings as Outputs, built only through the companion apply and
 * serialized by encoders derived from the case class fields.
 */
package besom.api.talos.machine.inputs

import besom.internal.{Context, Input, Output, ArgsEncoder, Encoder}

/**
 * The private constructor makes callers go through apply, which converts every plain Input into an
 * Output.
 */
final case class CertificatesArgs private (
    etcd: Output[CertificateArgs],
    k8s: Output[CertificateArgs],
    k8s_aggregator: Output[CertificateArgs],
    k8s_serviceaccount: Output[KeyArgs],
    os: Output[CertificateArgs]
)
object CertificatesArgs:
  def apply(
      etcd: Input[CertificateArgs],
      k8s: Input[CertificateArgs],
      k8s_aggregator: Input[CertificateArgs],
      k8s_serviceaccount: Input[KeyArgs],
      os: Input[CertificateArgs]
  )(using Context): CertificatesArgs =
    // Each field is lifted with isSecret = false, so none of these values is marked secret here.
    new CertificatesArgs(
      etcd = etcd.asOutput(isSecret = false),
      k8s = k8s.asOutput(isSecret = false),
      k8s_aggregator = k8s_aggregator.asOutput(isSecret = false),
      k8s_serviceaccount = k8s_serviceaccount.asOutput(isSecret = false),
      os = os.asOutput(isSecret = false)
    )

  /**
   * Both givens need a Context in scope.
   */
  given encoder(using Context): Encoder[CertificatesArgs] =
    Encoder.derived[CertificatesArgs]
  given argsEncoder(using Context): ArgsEncoder[CertificatesArgs] =
    ArgsEncoder.derived[CertificatesArgs]
