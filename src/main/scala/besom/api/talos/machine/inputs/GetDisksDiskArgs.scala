/*
 * Describes one disk as nine string fields held as Besom outputs, built from plain inputs through
 * the companion's apply and serialized by derived encoders.
 */
package besom.api.talos.machine.inputs

import besom.types.{Input, Context, Output}

/**
 * The constructor is private, so callers must go through apply, which turns every field into an
 * Output.
 */
final case class GetDisksDiskArgs private (
  busPath: Output[String],
  modalias: Output[String],
  model: Output[String],
  name: Output[String],
  serial: Output[String],
  size: Output[String],
  `type`: Output[String],
  uuid: Output[String],
  wwid: Output[String]
)

object GetDisksDiskArgs:
  def apply(
      busPath: Input[String],
      modalias: Input[String],
      model: Input[String],
      name: Input[String],
      serial: Input[String],
      size: Input[String],
      `type`: Input[String],
      uuid: Input[String],
      wwid: Input[String]
  )(using Context): GetDisksDiskArgs =
    // Each input is lifted with isSecret set to false, so no disk field is marked secret.
    new GetDisksDiskArgs(
      busPath = busPath.asOutput(isSecret = false),
      modalias = modalias.asOutput(isSecret = false),
      model = model.asOutput(isSecret = false),
      name = name.asOutput(isSecret = false),
      serial = serial.asOutput(isSecret = false),
      size = size.asOutput(isSecret = false),
      `type` = `type`.asOutput(isSecret = false),
      uuid = uuid.asOutput(isSecret = false),
      wwid = wwid.asOutput(isSecret = false)
    )

  /**
   * Both derived encoders need a Context in scope, as apply does.
   */
  given encoder(using Context): besom.types.Encoder[GetDisksDiskArgs] =
    besom.internal.Encoder.derived[GetDisksDiskArgs]

  given argsEncoder(using Context): besom.types.ArgsEncoder[GetDisksDiskArgs] =
    besom.internal.ArgsEncoder.derived[GetDisksDiskArgs]
