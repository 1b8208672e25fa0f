package besom.api.talos.machine.outputs

import besom.types.{Context, Decoder, Output}

/** Base64 encoded PEM certificate and key.
  *
  * @param cert
  *   \<BASE64 ENCODED PEM CERTIFICATE\>.
  * @param key
  *   \<BASE64 ENCODED PEM CERTIFICATE KEY\>.
  */
final case class Certificate private (
  cert: String,
  key: String,
)

object Certificate {

  /**
   * Decoding needs a Context in scope.
   */
  final given decoder(using Context): Decoder[Certificate] = {
      besom.internal.Decoder.derived[Certificate]
  }

  /**
   * These let callers read cert or key straight from the Output.
   */
  given outputOps: {} with {
    extension (output: Output[Certificate]) {
      def cert: Output[String] = output.map(_.cert)
      def key: Output[String]  = output.map(_.key)
    }
  }

  given optionOutputOps: {} with {
    extension (output: Output[Option[Certificate]]) {
      /**
       * A missing certificate yields None for each field rather than failing the output.
       */
      def cert: Output[Option[String]] = output.map(_.map(_.cert))
      def key: Output[Option[String]]  = output.map(_.map(_.key))
    }
  }
}
