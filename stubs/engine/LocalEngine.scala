// Stand-in for the engine that registers resources and invokes functions, and for the Talos
// provider behind it, which drives Talos nodes. It runs in process, answers from the request and
// keeps the state of one run in memory: the configuration applied to each node and which nodes
// are bootstrapped. It drives no real node and makes no real certificate.
package engine

import besom.internal.{Engine, Value}
import java.security.SecureRandom
import java.util.Base64
import scala.collection.mutable

/**
 * Routes each register or invoke by its token and, apart from secrets, answers with the args
 * echoed back plus the computed outputs. The shared state sets an order of calls: a node must have
 * a configuration applied before its bootstrap succeeds, and a bootstrapped control-plane node is
 * needed before health and kubeconfig succeed.
 */
final class LocalEngine extends Engine:
  private val names = mutable.Set.empty[String]
  private val configurations = mutable.Map.empty[String, String]
  private val bootstrapped = mutable.Set.empty[String]
  private val random = SecureRandom()

  def register(typeToken: String, name: String, args: Map[String, Value]): Map[String, Value] =
    // A name is refused once it has been used under any type, unlike Pulumi, which refuses only a
    // second resource with the same URN, so one name under two types fails here but not there.
    if !names.add(name) then throw IllegalArgumentException(s"resource name '$name' is already registered")
    val outputs = typeToken match
      case "talos:machine/secrets:Secrets" => secrets(args)
      case "talos:machine/configurationApply:ConfigurationApply" => configurationApply(args)
      case "talos:machine/bootstrap:Bootstrap" => bootstrap(args)
      case other => throw IllegalArgumentException(s"unknown resource type '$other'")
    outputs ++ Map("urn" -> str(s"urn:local:$typeToken::$name"), "id" -> str(name))

  def invoke(token: String, args: Map[String, Value]): Map[String, Value] = token match
    case "talos:machine/getConfiguration:getConfiguration" => machineConfiguration(args)
    case "talos:machine/getDisks:getDisks" => disks(args)
    case "talos:client/getConfiguration:getConfiguration" => talosConfig(args)
    case "talos:cluster/getHealth:getHealth" => health(args)
    case "talos:cluster/getKubeconfig:getKubeconfig" => kubeconfig(args)
    case other => throw IllegalArgumentException(s"unknown function '$other'")

  private def secrets(args: Map[String, Value]): Map[String, Value] =
    def certificate = obj("cert" -> str(token(48)), "key" -> secret(token(32)))
    val os = obj("cert" -> str(token(48)), "key" -> secret(token(32)))
    Map(
      "machineSecrets" -> obj(
        "certs" -> obj(
          "etcd" -> certificate,
          "k8s" -> certificate,
          "k8s_aggregator" -> certificate,
          "k8s_serviceaccount" -> obj("key" -> secret(token(32))),
          "os" -> os
        ),
        "cluster" -> obj("id" -> str(token(32)), "secret" -> secret(token(32))),
        "secrets" -> obj("bootstrap_token" -> secret(token(16)), "secretbox_encryption_secret" -> secret(token(32))),
        "trustdinfo" -> obj("token" -> secret(token(16)))
      ),
      "clientConfiguration" -> obj(
        "caCertificate" -> os.fields("cert"),
        "clientCertificate" -> str(token(48)),
        "clientKey" -> secret(token(32))
      ),
      "talosVersion" -> args.getOrElse("talosVersion", str(LocalEngine.DefaultTalosVersion))
    )

  private def machineConfiguration(args: Map[String, Value]): Map[String, Value] =
    val machineSecrets = field(args, "machineSecrets")
    val yaml =
      s"""version: v1alpha1
         |machine:
         |  type: ${text(args, "machineType")}
         |  token: ${text(field(machineSecrets, "trustdinfo"), "token")}
         |  version: ${optionalText(args, "talosVersion").getOrElse(LocalEngine.DefaultTalosVersion)}
         |cluster:
         |  id: ${text(field(machineSecrets, "cluster"), "id")}
         |  clusterName: ${text(args, "clusterName")}
         |  controlPlane:
         |    endpoint: ${text(args, "clusterEndpoint")}
         |  token: ${text(field(machineSecrets, "secrets"), "bootstrap_token")}
         |  kubernetesVersion: ${optionalText(args, "kubernetesVersion").getOrElse(LocalEngine.DefaultKubernetesVersion)}
         |""".stripMargin
    args ++ Map(
      "id" -> str(text(args, "clusterName")),
      "machineConfiguration" -> secret(withPatches(yaml, args))
    )

  private def configurationApply(args: Map[String, Value]): Map[String, Value] =
    val applied = withPatches(text(args, "machineConfigurationInput"), args)
    configurations(text(args, "node")) = applied
    args ++ Map(
      "applyMode" -> args.getOrElse("applyMode", str("auto")),
      "machineConfiguration" -> secret(applied)
    )

  private def bootstrap(args: Map[String, Value]): Map[String, Value] =
    val node = text(args, "node")
    if !configurations.contains(node) then throw IllegalStateException(s"node $node has no configuration applied")
    bootstrapped += node
    args + ("endpoint" -> str(endpoint(args)))

  private def disks(args: Map[String, Value]): Map[String, Value] =
    val filters = args.get("filters").map(_.plain).collect { case Value.Obj(fields) => fields }.getOrElse(Map.empty)
    val matching = LocalEngine.Disks.filter(disk => filters.forall((name, wanted) => disk.get(name).map(str).contains(wanted)))
    args ++ Map(
      "disks" -> Value.Arr(matching.map(disk => Value.Obj(disk.map((name, value) => name -> str(value))))),
      "endpoint" -> str(endpoint(args)),
      "id" -> str(text(args, "node"))
    )

  private def talosConfig(args: Map[String, Value]): Map[String, Value] =
    val name = text(args, "clusterName")
    val client = field(args, "clientConfiguration")
    def list(key: String) = texts(args, key).map(item => s"\n      - $item").mkString
    val yaml =
      s"""context: $name
         |contexts:
         |  $name:
         |    endpoints:${list("endpoints")}
         |    nodes:${list("nodes")}
         |    ca: ${text(client, "caCertificate")}
         |    crt: ${text(client, "clientCertificate")}
         |    key: ${text(client, "clientKey")}
         |""".stripMargin
    args ++ Map("id" -> str(name), "talosConfig" -> secret(yaml))

  private def health(args: Map[String, Value]): Map[String, Value] =
    val controlPlane = texts(args, "controlPlaneNodes")
    val unconfigured = (controlPlane ++ texts(args, "workerNodes")).filterNot(configurations.contains)
    if unconfigured.nonEmpty then
      throw IllegalStateException(s"cluster is not healthy: no configuration applied to ${unconfigured.mkString(", ")}")
    // Health is judged at once from this run's state and fails on the first call, whereas the
    // Talos provider's health check polls the live nodes until they report healthy or it times
    // out.
    if !controlPlane.exists(bootstrapped.contains) then
      throw IllegalStateException("cluster is not healthy: no control-plane node is bootstrapped")
    args + ("id" -> str(controlPlane.mkString(",")))

  private def kubeconfig(args: Map[String, Value]): Map[String, Value] =
    val node = text(args, "node")
    if !bootstrapped.contains(node) then throw IllegalStateException(s"node $node is not bootstrapped")
    val client = field(args, "clientConfiguration")
    val host = s"https://${endpoint(args)}:6443"
    val yaml =
      s"""apiVersion: v1
         |kind: Config
         |clusters:
         |  - name: $node
         |    cluster:
         |      server: $host
         |      certificate-authority-data: ${text(client, "caCertificate")}
         |users:
         |  - name: admin@$node
         |    user:
         |      client-certificate-data: ${text(client, "clientCertificate")}
         |      client-key-data: ${text(client, "clientKey")}
         |contexts:
         |  - name: admin@$node
         |    context:
         |      cluster: $node
         |      user: admin@$node
         |current-context: admin@$node
         |""".stripMargin
    args ++ Map(
      "endpoint" -> str(endpoint(args)),
      "id" -> str(node),
      "kubeconfigRaw" -> secret(yaml),
      "kubernetesClientConfiguration" -> obj(
        "caCertificate" -> client("caCertificate"),
        "clientCertificate" -> client("clientCertificate"),
        "clientKey" -> secret(text(client, "clientKey")),
        "host" -> str(host)
      )
    )

  private def withPatches(configuration: String, args: Map[String, Value]): String =
    (configuration :: texts(args, "configPatches")).mkString("---\n")

  private def endpoint(args: Map[String, Value]): String = optionalText(args, "endpoint").getOrElse(text(args, "node"))

  private def token(bytes: Int): String =
    val data = new Array[Byte](bytes)
    random.nextBytes(data)
    Base64.getEncoder.encodeToString(data)

  private def str(value: String): Value = Value.Str(value)
  private def secret(value: String): Value = Value.Secret(Value.Str(value))
  private def obj(fields: (String, Value)*): Value.Obj = Value.Obj(fields.toMap)

  private def field(args: Map[String, Value], name: String): Map[String, Value] = args.get(name).map(_.plain) match
    case Some(Value.Obj(fields)) => fields
    case _ => throw IllegalArgumentException(s"missing required argument '$name'")

  private def optionalText(args: Map[String, Value], name: String): Option[String] =
    args.get(name).map(_.plain).collect { case Value.Str(value) => value }

  private def text(args: Map[String, Value], name: String): String =
    optionalText(args, name).getOrElse(throw IllegalArgumentException(s"missing required argument '$name'"))

  private def texts(args: Map[String, Value], name: String): List[String] = args.get(name).map(_.plain) match
    case Some(Value.Arr(items)) => items.collect { case Value.Str(value) => value }
    case _ => Nil

object LocalEngine:
  val DefaultTalosVersion = "v1.7.0"
  val DefaultKubernetesVersion = "1.30.0"

  /** The disks of every stand-in node. */
  val Disks: List[Map[String, String]] = List(
    disk("sda", "QEMU HARDDISK", "ssd", "10737418240", "pci-0000:00:05.0-scsi-0:0:0:0"),
    disk("sdb", "QEMU HARDDISK", "hdd", "107374182400", "pci-0000:00:05.0-scsi-0:0:1:0"),
    disk("nvme0n1", "Samsung SSD 980", "nvme", "512110190592", "pci-0000:00:06.0-nvme-1")
  )

  private def disk(name: String, model: String, kind: String, size: String, busPath: String): Map[String, String] =
    Map(
      "busPath" -> busPath,
      "modalias" -> s"scsi:t-0x00-$name",
      "model" -> model,
      "name" -> name,
      "serial" -> s"serial-$name",
      "size" -> size,
      "type" -> kind,
      "uuid" -> s"uuid-$name",
      "wwid" -> s"wwid-$name"
    )
