// Stand-in for the SDK's NonEmptyString: a resource name; an empty one is refused.
package besom.util

opaque type NonEmptyString <: String = String

object NonEmptyString:
  given Conversion[String, NonEmptyString] = name =>
    require(name.nonEmpty, "a resource name must not be empty")
    name
