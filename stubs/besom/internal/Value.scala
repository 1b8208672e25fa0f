// Stand-in for the SDK's wire values: the plain value tree that args are encoded to and that the
// engine answers, with secret values marked.
package besom.internal

enum Value:
  case Null
  case Str(value: String)
  case Bool(value: Boolean)
  case Arr(items: List[Value])
  case Obj(fields: Map[String, Value])
  case Secret(value: Value)

  /** The value with its secret marks taken off. */
  def plain: Value = this match
    case Secret(value) => value.plain
    case Arr(items) => Arr(items.map(_.plain))
    case Obj(fields) => Obj(fields.map((name, value) => name -> value.plain))
    case other => other

  def containsSecret: Boolean = this match
    case Secret(_) => true
    case Arr(items) => items.exists(_.containsSecret)
    case Obj(fields) => fields.values.exists(_.containsSecret)
    case _ => false

object NameUnmangler:
  /** The property name behind a Scala name mangled to dodge a clash: `wait_` is `wait`. */
  def unmanglePropertyName(name: String): String = name.stripSuffix("_")
