// Stand-in for the SDK's besom.types: the names that resources, functions and their args use.
package besom.types

export besom.internal.{ArgsEncoder, Context, Decoder, Encoder, Input, Output, ResourceDecoder}

type URN = String
type ResourceId = String
type ResourceType = String
