// Stand-in for the SDK's encoders: a value becomes a Value tree; an absent value is left out.
package besom.internal

import scala.compiletime.{constValue, erasedValue, summonInline}
import scala.deriving.Mirror

trait Encoder[A]:
  /** The encoded value, or None when the value is absent and its property is left out. */
  def encode(value: A): Option[Value]

object Encoder:
  given stringEncoder: Encoder[String] = value => Some(Value.Str(value))
  given booleanEncoder: Encoder[Boolean] = value => Some(Value.Bool(value))
  given listEncoder[A](using item: Encoder[A]): Encoder[List[A]] =
    list => Some(Value.Arr(list.map(item.encode(_).getOrElse(Value.Null))))

  implicit def optEncoder[A](implicit inner: Encoder[A]): Encoder[Option[A]] = _.flatMap(inner.encode)

  /** Reads the output: its failure is thrown, and a secret output gives a secret value. */
  given outputEncoder[A](using inner: Encoder[A]): Encoder[Output[A]] = output =>
    output.result.fold(throw _, inner.encode).map(value => if output.isSecret then Value.Secret(value) else value)

  inline def derived[A](using mirror: Mirror.ProductOf[A]): Encoder[A] =
    encoderProduct(labels[mirror.MirroredElemLabels].map(NameUnmangler.unmanglePropertyName).zip(encoders[mirror.MirroredElemTypes]))

  /** Pairs each name with the field at the same position. */
  def encoderProduct[A](nameEncoderPairs: List[(String, Encoder[?])]): Encoder[A] =
    value => Some(Value.Obj(fields(value, nameEncoderPairs)))

  private[internal] def fields(value: Any, nameEncoderPairs: List[(String, Encoder[?])]): Map[String, Value] =
    value.asInstanceOf[Product].productIterator.toList.zip(nameEncoderPairs).flatMap { case (field, (name, encoder)) =>
      encoder.asInstanceOf[Encoder[Any]].encode(field).map(name -> _)
    }.toMap

  inline def labels[Labels <: Tuple]: List[String] = inline erasedValue[Labels] match
    case _: EmptyTuple => Nil
    case _: (head *: tail) => constValue[head].asInstanceOf[String] :: labels[tail]

  inline def encoders[Types <: Tuple]: List[Encoder[?]] = inline erasedValue[Types] match
    case _: EmptyTuple => Nil
    case _: (head *: tail) => summonInline[Encoder[head]] :: encoders[tail]

/** Encodes the args of a resource or a function as the object of their properties. */
trait ArgsEncoder[A]:
  def encode(args: A): Map[String, Value]

object ArgsEncoder:
  inline def derived[A](using mirror: Mirror.ProductOf[A]): ArgsEncoder[A] =
    argsEncoderProduct(Encoder.labels[mirror.MirroredElemLabels].map(NameUnmangler.unmanglePropertyName).zip(Encoder.encoders[mirror.MirroredElemTypes]))

  /** Pairs each name with the field at the same position. */
  def argsEncoderProduct[A](nameEncoderPairs: List[(String, Encoder[?])]): ArgsEncoder[A] =
    args => Encoder.fields(args, nameEncoderPairs)
