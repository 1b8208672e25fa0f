/*
 * Holds three optional strings that only the companion can construct. A Decoder derived under a
 * given Context produces them, and the extensions project one field out of an Output of the record
 * or of an optional record.
 */
package besom.api.talos.machine.outputs

import besom.types.{Context, Decoder, Output}

final case class SecretsClientConfiguration private(
  caCertificate: Option[String],
  clientCertificate: Option[String],
  clientKey: Option[String]
)

object SecretsClientConfiguration:
  given decoder(using Context): Decoder[SecretsClientConfiguration] =
    besom.internal.Decoder.derived[SecretsClientConfiguration]

  given outputOps: {} with
    extension (output: Output[SecretsClientConfiguration])
      def caCertificate: Output[Option[String]] = output.map(_.caCertificate)
      def clientCertificate: Output[Option[String]] = output.map(_.clientCertificate)
      def clientKey: Output[Option[String]] = output.map(_.clientKey)
  end outputOps

  given optionOutputOps: {} with
    extension (output: Output[Option[SecretsClientConfiguration]])
      /**
       * flatMap folds a missing record and a missing field into one None, so the result is
       * Output[Option[String]], not Output[Option[Option[String]]].
       */
      def caCertificate: Output[Option[String]] = output.map(_.flatMap(_.caCertificate))
      def clientCertificate: Output[Option[String]] = output.map(_.flatMap(_.clientCertificate))
      def clientKey: Output[Option[String]] = output.map(_.flatMap(_.clientKey))
  end optionOutputOps
end SecretsClientConfiguration
