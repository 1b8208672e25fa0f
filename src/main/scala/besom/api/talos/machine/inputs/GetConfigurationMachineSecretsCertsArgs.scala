/*
 * Holds five Output-wrapped certificate and key values for a machine configuration request and
 * turns them into encoded form. Callers build it only through the companion's apply, which lifts
 * each Input to a non-secret Output. Two given encoders then serialise the record: a general
 * Encoder that passes field names through the name unmangler, and an ArgsEncoder that uses the
 * names as written.
 */
package besom.api.talos.machine.inputs

import besom.types.*

/**
 * The private constructor means every instance comes from apply, so each field is already an
 * Output.
 */
final case class GetConfigurationMachineSecretsCertsArgs private(
  etcd: Output[CertificateArgs],
  k8s: Output[CertificateArgs],
  k8sAggregator: Output[CertificateArgs],
  k8sServiceaccount: Output[KeyArgs],
  os: Output[CertificateArgs],
)

object GetConfigurationMachineSecretsCertsArgs:
  def apply(
    etcd: Input[CertificateArgs],
    k8s: Input[CertificateArgs],
    k8sAggregator: Input[CertificateArgs],
    k8sServiceaccount: Input[KeyArgs],
    os: Input[CertificateArgs],
  )(using Context): GetConfigurationMachineSecretsCertsArgs =
    // All five fields get isSecret = false, so this conversion marks none of them secret.
    new GetConfigurationMachineSecretsCertsArgs(
      etcd = etcd.asOutput(isSecret = false),
      k8s = k8s.asOutput(isSecret = false),
      k8sAggregator = k8sAggregator.asOutput(isSecret = false),
      k8sServiceaccount = k8sServiceaccount.asOutput(isSecret = false),
      os = os.asOutput(isSecret = false),
    )

  given encoder(using Context): Encoder[GetConfigurationMachineSecretsCertsArgs] =
    // Names and encoders are paired by position, so both lists must keep the same field order. zip
    // drops unmatched entries without error if one list is longer. Names pass through
    // unmanglePropertyName before they are used as keys.
    besom.internal.Encoder.encoderProduct(
      List("etcd", "k8s", "k8sAggregator", "k8sServiceaccount", "os").map(name =>
        besom.internal.NameUnmangler.unmanglePropertyName(name)
      ).zip(
        List(
          besom.internal.Encoder.outputEncoder(using CertificateArgs.encoder),
          besom.internal.Encoder.outputEncoder(using CertificateArgs.encoder),
          besom.internal.Encoder.outputEncoder(using CertificateArgs.encoder),
          besom.internal.Encoder.outputEncoder(using KeyArgs.encoder),
          besom.internal.Encoder.outputEncoder(using CertificateArgs.encoder),
        )
      )
    )

  /**
   * Pairs the same five names with the same encoders as the encoder above, but uses the raw names
   * with no unmangling. The fourth entry, k8sServiceaccount, is the only one that uses
   * KeyArgs.encoder.
   */
  given argsEncoder(using Context): ArgsEncoder[GetConfigurationMachineSecretsCertsArgs] =
    besom.internal.ArgsEncoder.argsEncoderProduct(
      List("etcd", "k8s", "k8sAggregator", "k8sServiceaccount", "os").zip(
        List(
          besom.internal.Encoder.outputEncoder(using CertificateArgs.encoder),
          besom.internal.Encoder.outputEncoder(using CertificateArgs.encoder),
          besom.internal.Encoder.outputEncoder(using CertificateArgs.encoder),
          besom.internal.Encoder.outputEncoder(using KeyArgs.encoder),
          besom.internal.Encoder.outputEncoder(using CertificateArgs.encoder),
        )
      )
    )
