// Stand-in for the SDK's resource types and options.
package besom.internal

import besom.types.ResourceType

trait CustomResource

trait ResourceCompanion[R <: CustomResource]:
  /** The type that the companion's resource is registered under. */
  private[besom] def typeToken: ResourceType

final case class CustomResourceOptions()

final case class InvokeOptions()

object ResourceOptsVariant:
  sealed trait Custom
  object Custom extends Custom
