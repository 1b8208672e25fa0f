// Stand-in for the SDK's decoders: a Value tree that the engine answers is read back into the
// case classes; an absent required property is a failure that names it.
package besom.internal

import scala.compiletime.{erasedValue, summonInline}
import scala.deriving.Mirror

trait Decoder[A]:
  def decode(value: Value): A

  /** What an absent or null property gives: None for an Option, else nothing. */
  def absent: Option[A] = None

object Decoder:
  final class DecodingError(message: String) extends Exception(message)

  given stringDecoder: Decoder[String] = _.plain match
    case Value.Str(value) => value
    case other => throw DecodingError(s"expected a string, got $other")

  given booleanDecoder: Decoder[Boolean] = _.plain match
    case Value.Bool(value) => value
    case other => throw DecodingError(s"expected a boolean, got $other")

  given listDecoder[A](using item: Decoder[A]): Decoder[List[A]] = _.plain match
    case Value.Arr(items) => items.map(item.decode)
    case other => throw DecodingError(s"expected a list, got $other")

  implicit def optDecoder[A](implicit inner: Decoder[A]): Decoder[Option[A]] = new Decoder[Option[A]]:
    def decode(value: Value): Option[A] = if value.plain == Value.Null then None else Some(inner.decode(value))
    override def absent: Option[Option[A]] = Some(None)

  inline def derived[A](using mirror: Mirror.ProductOf[A]): Decoder[A] =
    decoderProduct(mirror, Encoder.labels[mirror.MirroredElemLabels].map(NameUnmangler.unmanglePropertyName).zip(decoders[mirror.MirroredElemTypes]))

  /** Reads each named property with the decoder beside it, in the order of the fields. */
  def decoderProduct[A](mirror: Mirror.ProductOf[A], nameDecoderPairs: List[(String, Decoder[?])]): Decoder[A] =
    _.plain match
      case Value.Obj(fields) =>
        mirror.fromProduct(Tuple.fromArray(nameDecoderPairs.map((name, decoder) => property(fields, name, decoder)).toArray))
      case other => throw DecodingError(s"expected an object, got $other")

  /** The named property decoded; an absent one gives what the decoder gives for absent values. */
  def property[A](fields: Map[String, Value], name: String, decoder: Decoder[A]): A =
    fields.get(name).filter(_.plain != Value.Null) match
      case Some(value) =>
        try decoder.decode(value)
        catch case error: DecodingError => throw DecodingError(s"property '$name': ${error.getMessage}")
      case None => decoder.absent.getOrElse(throw DecodingError(s"missing required property '$name'"))

  /** Reads a resource from the object of its urn, id and outputs. */
  def customResourceDecoder[R <: CustomResource](using resourceDecoder: ResourceDecoder[R]): Decoder[R] =
    _.plain match
      case Value.Obj(fields) => resourceDecoder.decode(fields)
      case other => throw DecodingError(s"expected a resource, got $other")

  inline def decoders[Types <: Tuple]: List[Decoder[?]] = inline erasedValue[Types] match
    case _: EmptyTuple => Nil
    case _: (head *: tail) => summonInline[Decoder[head]] :: decoders[tail]

/** Builds a resource from what the engine answers: its urn, its id and one Output per field. */
trait ResourceDecoder[R]:
  def decode(fields: Map[String, Value]): R

object ResourceDecoder:
  inline def derived[R](using mirror: Mirror.ProductOf[R]): ResourceDecoder[R] =
    resourceDecoderProduct(mirror, Encoder.labels[mirror.MirroredElemLabels].map(NameUnmangler.unmanglePropertyName).zip(outputDecoders[mirror.MirroredElemTypes]))

  /** Each field is an Output that holds its property, or the failure to read it; secret if marked. */
  def resourceDecoderProduct[R](mirror: Mirror.ProductOf[R], nameDecoderPairs: List[(String, Decoder[?])]): ResourceDecoder[R] =
    fields =>
      val outputs = nameDecoderPairs.map { (name, decoder) =>
        Output(Decoder.property(fields, name, decoder)).withSecret(fields.get(name).exists(_.containsSecret))
      }
      mirror.fromProduct(Tuple.fromArray(outputs.toArray))

  inline def outputDecoders[Types <: Tuple]: List[Decoder[?]] = inline erasedValue[Types] match
    case _: EmptyTuple => Nil
    case _: (Output[head] *: tail) => summonInline[Decoder[head]] :: outputDecoders[tail]
