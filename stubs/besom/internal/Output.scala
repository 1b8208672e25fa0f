// Stand-in for the SDK's Output: a value or a failure, with a secret flag. It is computed once, when
// it is made, so a resource behind it is registered once however often it is read.
package besom.internal

import scala.util.control.NonFatal

final class Output[+A] private (val result: Either[Throwable, A], val isSecret: Boolean):
  def map[B](f: A => B): Output[B] = flatMap(a => Output(f(a)))

  def flatMap[B](f: A => Output[B]): Output[B] = result match
    case Left(error) => new Output(Left(error), isSecret)
    case Right(a) =>
      val next = try f(a) catch case NonFatal(error) => Output.fail(error)
      new Output(next.result, isSecret || next.isSecret)

  /** This output, marked secret when `secret` is set; an output already secret stays secret. */
  def withSecret(secret: Boolean): Output[A] = new Output(result, isSecret || secret)

object Output:
  def apply[A](value: => A): Output[A] =
    try new Output(Right(value), false) catch case NonFatal(error) => fail(error)

  def fail(error: Throwable): Output[Nothing] = new Output(Left(error), false)

  def sequence[A](outputs: List[Output[A]]): Output[List[A]] =
    outputs.foldRight(Output(List.empty[A]))((head, tail) => head.flatMap(a => tail.map(a :: _)))
