// Stand-in for the SDK's resource types and options.
package besom.internal

import besom.types.{ResourceId, ResourceType, URN}

trait CustomResource:
  def urn: Output[URN]
  def id: Output[ResourceId]

trait ResourceCompanion[R <: CustomResource]:
  /** The type that the companion's resource is registered under. */
  private[besom] def typeToken: ResourceType

final case class CustomResourceOptions()

final case class InvokeOptions()

sealed trait ResourceOptsVariant

object ResourceOptsVariant:
  sealed trait Custom extends ResourceOptsVariant
  object Custom extends Custom
