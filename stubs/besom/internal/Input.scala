// Stand-in for the SDK's Input: a plain value or an Output; Input.Optional also takes an Option.
package besom.internal

opaque type Input[+A] >: A | Output[A] = A | Output[A]

object Input:
  opaque type Optional[+A] >: Input[A | Option[A]] = Input[A | Option[A]]

  /** What an input of A gives as an Output: a list of Inputs gives a list of plain values. */
  trait Lifted[A]:
    type Out

  object Lifted extends LowPriorityLifted:
    given list[A]: Lifted[List[Input[A]]] with
      type Out = List[A]

  trait LowPriorityLifted:
    given plain[A]: Lifted[A] with
      type Out = A

  /** Lifts a value to an Output, resolving the Outputs among the items of a list. */
  private def lift(value: Any): Output[Any] = value match
    case output: Output[?] => output.flatMap(lift)
    case list: List[?] => Output.sequence(list.map(lift))
    case plain => Output(plain)

  extension [A](input: Input[A])
    def asOutput(isSecret: Boolean = false)(using lifted: Lifted[A]): Output[lifted.Out] =
      lift(input).withSecret(isSecret).asInstanceOf[Output[lifted.Out]]

  /** Lifts an optional value to an Output of an Option; None and an Output of None stay None. */
  private def liftOptional(value: Any): Output[Option[Any]] = value match
    case output: Output[?] => output.flatMap(liftOptional)
    case None => Output(None)
    case Some(present) => lift(present).map(Some(_))
    case present => lift(present).map(Some(_))

  object Optional:
    extension [A](input: Optional[A])
      def asOptionOutput(isSecret: Boolean = false)(using lifted: Lifted[A]): Output[Option[lifted.Out]] =
        liftOptional(input).withSecret(isSecret).asInstanceOf[Output[Option[lifted.Out]]]
