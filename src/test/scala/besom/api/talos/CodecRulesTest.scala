/*
 * Checks the encoding and decoding rules against two kinds of engine. A RecordingEngine over the
 * local engine captures requests, and `answering` engines reply with a fixed map. Encoding tests
 * build args through the apply methods and then walk the recorded Value tree with sentAt. Decoding
 * tests give hand-built Value objects to derived decoders or to calls whose replies are fixed.
 */
package besom.api.talos

import besom.api.talos.TestSupport.*
import besom.internal.{ArgsEncoder, Context, Decoder, Encoder, Engine, Output, Value}
import besom.internal.Value.{Obj, Secret, Str}
import besom.api.talos.machine.inputs.*
import org.junit.Assert.*
import org.junit.Test

/** The encoding and decoding rules that the resources and functions rest on, through the sources' own classes. */
class CodecRulesTest:
  private val recording = RecordingEngine()
  /**
   * JUnit creates a new instance for each test, so this recording holds only the current test's
   * requests.
   */
  private given Context = Context(recording)

  /**
   * Both invoke and register ignore the token and args and return the same map. Any call therefore
   * decodes from exactly these properties, and a repeated name keeps its last pair.
   */
  private def answering(answer: (String, Value)*): Context = Context(new Engine:
    def invoke(token: String, args: Map[String, Value]) = answer.toMap
    def register(typeToken: String, name: String, args: Map[String, Value]) = answer.toMap
  )

  /**
   * These are the nine filter names in field order. The decoder test compares decoded fields
   * against this list position by position.
   */
  private val filterNames = List("busPath", "modalias", "model", "name", "serial", "size", "type", "uuid", "wwid")

  /**
   * The secret flags set in apply carry through to the wire. Keys and tokens arrive wrapped in
   * Secret, while certificates and the cluster name stay plain Str.
   */
  @Test def secretFlagsSetByApplyReachTheEngineMarked(): Unit =
    val certificate = CertificateArgs("the-cert", "the-key")
    val machineSecrets = MachineSecretsArgs(
      certs = CertificatesArgs(certificate, certificate, certificate, KeyArgs("sa-key"), certificate),
      cluster = ClusterArgs("cluster-id", "cluster-secret"),
      secrets = SecretsArgs("bootstrap-token", "secretbox-secret"),
      trustdinfo = TrustdInfoArgs("trustd-token")
    )
    // The returned configuration is discarded; only the recorded request is inspected.
    value(machine.getConfiguration(machine.GetConfigurationArgs("https://127.0.0.40:6443", "lab", machineSecrets = machineSecrets, machineType = "init")))
    val sent = recording.sent("talos:machine/getConfiguration:getConfiguration")
    assertEquals(Some(Str("the-cert")), sentAt(sent, "machineSecrets", "certs", "etcd", "cert"))
    assertEquals(Some(Secret(Str("the-key"))), sentAt(sent, "machineSecrets", "certs", "etcd", "key"))
    assertEquals(Some(Secret(Str("bootstrap-token"))), sentAt(sent, "machineSecrets", "secrets", "bootstrap_token"))
    assertEquals(Some(Secret(Str("secretbox-secret"))), sentAt(sent, "machineSecrets", "secrets", "secretbox_encryption_secret"))
    assertEquals(Some(Str("lab")), sentAt(sent, "clusterName"))
    applyConfiguration("apply", "127.0.0.41")
    val applied = recording.sent("talos:machine/configurationApply:ConfigurationApply")
    assertEquals(Some(Secret(Str("key"))), sentAt(applied, "clientConfiguration", "clientKey"))
    assertEquals(Some(Str("ca")), sentAt(applied, "clientConfiguration", "caCertificate"))

  /**
   * Endpoints mixes an Output with a plain string, and both go out as one plain array. The nodes
   * left out never appear as a key.
   */
  @Test def anOptionalLeftOutIsAbsentAndAListOfInputsIsSentPlain(): Unit =
    client.getConfiguration(
      client.GetConfigurationArgs(
        clientConfiguration = client.inputs.GetConfigurationClientConfigurationArgs("ca", "crt", "key"),
        clusterName = "lab",
        endpoints = List(Output("127.0.0.42"), "127.0.0.43")
      )
    )
    val sent = recording.sent("talos:client/getConfiguration:getConfiguration")
    assertEquals(Some(Value.Arr(List(Str("127.0.0.42"), Str("127.0.0.43")))), sent.get("endpoints"))
    assertFalse(sent.contains("nodes"))

  @Test def handWrittenEncodersPairEveryNameWithItsOwnField(): Unit =
    val disksArgs = machine.GetDisksArgs(
      clientConfiguration = GetDisksClientConfigurationArgs("ca", "crt", "key"),
      endpoint = "the-endpoint",
      filters = GetDisksFiltersArgs(model = "the-model", size = "the-size"),
      node = "the-node",
      timeouts = GetDisksTimeoutsArgs(read = "the-read")
    )
    // The ArgsEncoder map and the Encoder for the same args must agree: the Encoder yields exactly
    // that map wrapped in Obj.
    val sent = summon[ArgsEncoder[machine.GetDisksArgs]].encode(disksArgs)
    assertEquals(Some(Obj(sent)), summon[Encoder[machine.GetDisksArgs]].encode(disksArgs))
    assertEquals(Some(Str("the-endpoint")), sent.get("endpoint"))
    assertEquals(Some(Str("the-node")), sent.get("node"))
    assertEquals(Some(Str("crt")), sentAt(sent, "clientConfiguration", "clientCertificate"))
    // Only model and size were set, so the filter object holds just those two names.
    assertEquals(Some(Obj(Map("model" -> Str("the-model"), "size" -> Str("the-size")))), sent.get("filters"))
    assertEquals(Some(Str("the-read")), sentAt(sent, "timeouts", "read"))
    val clientArgs = SecretsClientConfigurationArgs("ca", "crt", "key")
    val clientSent = Map("caCertificate" -> Str("ca"), "clientCertificate" -> Str("crt"), "clientKey" -> Secret(Str("key")))
    assertEquals(clientSent, summon[ArgsEncoder[SecretsClientConfigurationArgs]].encode(clientArgs))
    assertEquals(Some(Obj(clientSent)), summon[Encoder[SecretsClientConfigurationArgs]].encode(clientArgs))
    val certificate = CertificateArgs("the-cert", "the-key")
    val certsArgs = GetConfigurationMachineSecretsCertsArgs(certificate, certificate, certificate, KeyArgs("sa-key"), certificate)
    val certsSent = summon[ArgsEncoder[GetConfigurationMachineSecretsCertsArgs]].encode(certsArgs)
    assertEquals(Some(Obj(certsSent)), summon[Encoder[GetConfigurationMachineSecretsCertsArgs]].encode(certsArgs))
    // The nested groups are sent under camelCase names, and the service-account key keeps its
    // secret mark.
    assertEquals(Some(Secret(Str("sa-key"))), sentAt(certsSent, "k8sServiceaccount", "key"))
    assertEquals(Some(Str("the-cert")), sentAt(certsSent, "k8sAggregator", "cert"))

  @Test def handWrittenDecodersPairEveryNameWithItsOwnField(): Unit =
    // Each filter gets its own value, "name-value", so a field paired with the wrong name shows up
    // as a mismatch.
    val filters = Obj(filterNames.map(name => name -> Str(s"$name-value")).toMap)
    val client = Obj(Map("caCertificate" -> Str("ca"), "clientCertificate" -> Str("crt"), "clientKey" -> Str("key")))
    val disks = summon[Decoder[machine.GetDisksResult]].decode(
      Obj(
        Map(
          "clientConfiguration" -> client,
          "disks" -> Value.Arr(Nil),
          "endpoint" -> Str("the-endpoint"),
          "filters" -> filters,
          "id" -> Str("the-id"),
          "node" -> Str("the-node"),
          "timeouts" -> Obj(Map("read" -> Str("the-read")))
        )
      )
    )
    assertEquals(List("the-endpoint", "the-id", "the-node"), List(disks.endpoint, disks.id, disks.node))
    assertEquals(Some("the-read"), disks.timeouts.flatMap(_.read))
    assertEquals("crt", disks.clientConfiguration.clientCertificate)
    val decodedFilters = summon[Decoder[machine.outputs.GetDisksFilters]].decode(filters)
    // productIterator yields the fields in declaration order. Every filter must decode to Some of
    // its own value.
    assertEquals(filterNames.map(name => Some(s"$name-value")), decodedFilters.productIterator.toList)
    val timeout = summon[Decoder[machine.outputs.Timeout]].decode(Obj(Map("create" -> Str("1m"), "update" -> Str("2m"))))
    assertEquals((Some("1m"), Some("2m")), (timeout.create, timeout.update))
    // A secret-wrapped token decodes to the plain string. It reaches the required field of
    // TrustdInfo as a String and the optional one as Some.
    val token = Obj(Map("token" -> Secret(Str("the-token"))))
    assertEquals("the-token", summon[Decoder[machine.outputs.TrustdInfo]].decode(token).token)
    assertEquals(Some("the-token"), summon[Decoder[machine.outputs.SecretsMachineSecretsTrustdinfo]].decode(token).token)

  @Test def aMissingRequiredPropertyFailsNamingItAndAnAbsentOptionalIsNone(): Unit =
    val client = "clientConfiguration" -> Obj(Map("caCertificate" -> Str("ca"), "clientCertificate" -> Str("crt"), "clientKey" -> Str("key")))
    val answer = List(client, "disks" -> Value.Arr(Nil), "endpoint" -> Str("127.0.0.44"), "id" -> Str("id"))
    def disks(using Context) = machine.getDisks(machine.GetDisksArgs(GetDisksClientConfigurationArgs("ca", "crt", "key"), node = "127.0.0.44"))
    // The reply lacks "node", so decoding the function result fails and the message names that
    // property.
    assertTrue(failure(disks(using answering(answer*))).contains("missing required property 'node'"))
    // Once "node" is added the call succeeds, and the absent filters and timeouts decode as None.
    val result = value(disks(using answering((answer :+ ("node" -> Str("127.0.0.44")))*)))
    assertEquals((None, None), (result.filters, result.timeouts))
    // The registration reply has no endpoint. The failure shows up only when that field is read,
    // while the absent timeouts still read as None.
    val bootstrap = TestSupport.bootstrap("127.0.0.44")(using answering("urn" -> Str("urn"), "id" -> Str("id"), client, "node" -> Str("127.0.0.44")))
    assertTrue(failure(bootstrap.endpoint).contains("missing required property 'endpoint'"))
    assertEquals(None, value(bootstrap.flatMap(_.timeouts)))
