/*
 * Carries three optional string values as outputs and supplies two encoders for them. The factory
 * turns omitted or given inputs into outputs, and the encoders pair each field label with an
 * encoder in declaration order.
 */
package besom.api.talos.machine.inputs

import besom.types.Output
import besom.types.Context
import besom.types.{Input, Encoder, ArgsEncoder}
import besom.internal.NameUnmangler

/**
 * The constructor is private, so values are built through the companion's apply.
 */
final case class SecretsClientConfigurationArgs private (
    caCertificate: Output[Option[String]]
    , clientCertificate: Output[Option[String]]
    , clientKey: Output[Option[String]]
  )

object SecretsClientConfigurationArgs:
    def apply(
      caCertificate: Input.Optional[String] = None,
      clientCertificate: Input.Optional[String] = None,
      clientKey: Input.Optional[String] = None
    )(using Context): SecretsClientConfigurationArgs =
        // Only clientKey is marked secret; the two certificates stay plain.
        new SecretsClientConfigurationArgs(
          caCertificate = caCertificate.asOptionOutput(isSecret = false),
          clientCertificate = clientCertificate.asOptionOutput(isSecret = false),
          clientKey = clientKey.asOptionOutput(isSecret = true)
        )
    
    given encoder(using Context): Encoder[SecretsClientConfigurationArgs] = 
        lazy val labels = List(
          "caCertificate",
          "clientCertificate",
          "clientKey"
        )

        lazy val instances = List(
          summon[Encoder[Output[Option[String]]]],
          summon[Encoder[Output[Option[String]]]],
          summon[Encoder[Output[Option[String]]]]
        )
        // zip pairs by position, so labels must keep the field order, and a surplus on either side
        // would be silently dropped.
        lazy val nameEncoderPairs = labels.map(NameUnmangler.unmanglePropertyName(_)).zip(instances)

        Encoder.encoderProduct[SecretsClientConfigurationArgs](nameEncoderPairs)

    given argsEncoder(using Context): ArgsEncoder[SecretsClientConfigurationArgs] = 
        lazy val labels = List(
          "caCertificate",
          "clientCertificate",
          "clientKey"
        )

        lazy val instances = List(
          summon[Encoder[Output[Option[String]]]],
          summon[Encoder[Output[Option[String]]]],
          summon[Encoder[Output[Option[String]]]]
        )
        // Unlike encoder, the labels here are zipped as written, without unmangling.
        lazy val nameEncoderPairs = labels.zip(instances)

        ArgsEncoder.argsEncoderProduct[SecretsClientConfigurationArgs](nameEncoderPairs)
end SecretsClientConfigurationArgs
