/*
 * Carries optional text filters for a disk query as Output values and lets the argument be
 * serialized. Callers build it through the companion's apply, which wraps each input; the derived
 * encoders then turn the case class into the form sent with the request.
 */
package besom.api.talos.machine.inputs

import besom.*
import besom.internal.*

/**
 * The constructor is private, so every instance comes from apply with all nine fields already
 * lifted into Output.
 */
final case class GetDisksFiltersArgs private(
  busPath: Output[Option[String]],
  modalias: Output[Option[String]],
  model: Output[Option[String]],
  name: Output[Option[String]],
  serial: Output[Option[String]],
  size: Output[Option[String]],
  `type`: Output[Option[String]],
  uuid: Output[Option[String]],
  wwid: Output[Option[String]]
)

object GetDisksFiltersArgs:
  /**
   * An omitted argument defaults to None and becomes an Output holding None; every field is marked
   * non-secret.
   */
  def apply(
    busPath: Input.Optional[String] = None,
    modalias: Input.Optional[String] = None,
    model: Input.Optional[String] = None,
    name: Input.Optional[String] = None,
    serial: Input.Optional[String] = None,
    size: Input.Optional[String] = None,
    `type`: Input.Optional[String] = None,
    uuid: Input.Optional[String] = None,
    wwid: Input.Optional[String] = None
  )(using Context): GetDisksFiltersArgs = new GetDisksFiltersArgs(
    busPath.asOptionOutput(isSecret = false),
    modalias.asOptionOutput(isSecret = false),
    model.asOptionOutput(isSecret = false),
    name.asOptionOutput(isSecret = false),
    serial.asOptionOutput(isSecret = false),
    size.asOptionOutput(isSecret = false),
    `type`.asOptionOutput(isSecret = false),
    uuid.asOptionOutput(isSecret = false),
    wwid.asOptionOutput(isSecret = false)
  )

  /**
   * Both encoders are derived from the case class fields and need a Context in scope.
   */
  given encoder(using Context): Encoder[GetDisksFiltersArgs] = Encoder.derived
  given argsEncoder(using Context): ArgsEncoder[GetDisksFiltersArgs] = ArgsEncoder.derived
