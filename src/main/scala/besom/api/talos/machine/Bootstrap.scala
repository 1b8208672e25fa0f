package besom.api.talos.machine

/** Bootstraps a Talos Node, setting up etcd cluster and initializing all the necessary components.
  */
final case class Bootstrap private (
  urn: besom.internal.Output[besom.types.URN],
  id: besom.internal.Output[besom.types.ResourceId],
  /** The Talos client configuration.
    */
  clientConfiguration: besom.internal.Output[
    besom.api.talos.machine.outputs.BootstrapClientConfiguration
  ],
  /** The endpoint will be used if specified, otherwise `node` will be used
    */
  endpoint: besom.internal.Output[String],
  /** The node to bootstrap.
    */
  node: besom.internal.Output[String],
  timeouts: besom.internal.Output[
    Option[besom.api.talos.machine.outputs.BootstrapTimeouts]
  ]
) extends besom.CustomResource

object Bootstrap extends besom.ResourceCompanion[Bootstrap]:
  /**
   * `opts` is a context function, so callers can build options that need the custom variant in
   * scope; `apply` supplies `Custom` when it evaluates it.
   */
  def apply(using
    ctx: besom.types.Context
  )(
    name: besom.util.NonEmptyString,
    args: BootstrapArgs,
    opts: besom.ResourceOptsVariant.Custom ?=> besom.CustomResourceOptions =
      besom.CustomResourceOptions()
  ): besom.types.Output[Bootstrap] =
    ctx.readOrRegisterResource[Bootstrap, BootstrapArgs](
      typeToken = typeToken,
      name = name,
      args = args,
      opts = opts(using besom.ResourceOptsVariant.Custom)
    )

  /**
   * The type that `apply` registers the resource under.
   */
  private[besom] def typeToken: besom.types.ResourceType = "talos:machine/bootstrap:Bootstrap"

  given resourceDecoder(using besom.types.Context): besom.types.ResourceDecoder[Bootstrap] =
    besom.internal.ResourceDecoder.derived[Bootstrap]
  given decoder(using besom.types.Context): besom.types.Decoder[Bootstrap] =
    besom.internal.Decoder.customResourceDecoder[Bootstrap]

  /**
   * Lets callers read fields straight from an `Output[Bootstrap]`. Each field is itself an
   * `Output`, so `flatMap` is used to avoid nesting.
   */
  given outputOps: {} with
    extension (output: besom.types.Output[Bootstrap])
      def urn: besom.types.Output[besom.types.URN] = output.flatMap(_.urn)
      def id: besom.types.Output[besom.types.ResourceId] = output.flatMap(_.id)

      /** The Talos client configuration.
        */
      def clientConfiguration: besom.types.Output[
        besom.api.talos.machine.outputs.BootstrapClientConfiguration
      ] = output.flatMap(_.clientConfiguration)

      /** The endpoint will be used if specified, otherwise `node` will be used
        */
      def endpoint: besom.types.Output[String] = output.flatMap(_.endpoint)

      /** The node to bootstrap.
        */
      def node: besom.types.Output[String] = output.flatMap(_.node)
      def timeouts: besom.types.Output[
        Option[besom.api.talos.machine.outputs.BootstrapTimeouts]
      ] = output.flatMap(_.timeouts)
