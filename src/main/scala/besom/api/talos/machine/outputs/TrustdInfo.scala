/*
 * Decodes a record holding one token string and adds extension methods that read that field
 * through Output and Output of Option values.
 */
package besom.api.talos.machine.outputs

import scala.deriving.Mirror
import besom.types.{Decoder, Context, Output}

final case class TrustdInfo private(
  /**
   * trustd token
   */
  token: String
)
object TrustdInfo {

  given decoder(using Context): Decoder[TrustdInfo] =
    import besom.internal.NameUnmangler.unmanglePropertyName
    lazy val labels = List("token")
    lazy val instances =
      List(besom.internal.Decoder.stringDecoder)
    // Names are zipped with decoders by position, so both lists must follow the case class field
    // order.
    lazy val nameDecoderPairs = labels.map(unmanglePropertyName(_)) zip instances

    besom.internal.Decoder.decoderProduct(summon[Mirror.ProductOf[TrustdInfo]], nameDecoderPairs)

  given outputOps: {} with
    extension (output: Output[TrustdInfo])
      def token: Output[String] = output.map(_.token)

  given optionOutputOps: {} with
    extension (output: Output[Option[TrustdInfo]])
      /**
       * A None stays None rather than failing.
       */
      def token: Output[Option[String]] = output.map(_.map(_.token))

}
