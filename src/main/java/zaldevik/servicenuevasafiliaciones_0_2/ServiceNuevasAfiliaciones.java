/*
 * Answers form posts on the afiliaciones path with a JSON object holding a generated id and each
 * submitted field. main loads the job context and starts the HTTP server; each POST yields a
 * streaming output that copies the context into a per-request map, runs the loop process, then
 * appends the closing text that process leaves in the map.
 */
package zaldevik.servicenuevasafiliaciones_0_2;

import java.io.OutputStream;
import java.io.StringReader;
import java.net.URI;
import java.sql.Connection;
import java.util.Map;
import java.util.Properties;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MultivaluedMap;
import javax.ws.rs.core.StreamingOutput;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.server.ResourceConfig;

import routines.GenerarUuid;

public class ServiceNuevasAfiliaciones
{
  final Properties context = new Properties();

  @Path("afiliaciones")
  public static class RestServiceProviderImpl4TalendJob
  {
    final ServiceNuevasAfiliaciones job;

    public RestServiceProviderImpl4TalendJob(ServiceNuevasAfiliaciones job)
    {
      this.job = job;
    }

    @POST
    @Produces("application/json")
    public StreamingOutput nuevaAfiliacion(MultivaluedMap<String, String> request)
    {
      return new JobStreamingOutput(this, request);
    }

    void populateRequestWithJobContext(Map globalMap, ServiceNuevasAfiliaciones job)
    {
      globalMap.putAll(job.context);
    }

    void closePassedDataSourceConnections(Map globalMap)
    {
      for (Object value : globalMap.values()) {
        // Each Connection found among the map values is closed; a failed close is printed and the
        // loop goes on.
        if (value instanceof Connection) try { ((Connection)value).close(); } catch (Exception e) { e.printStackTrace(); }
      }
    }
  }

  public void tRESTRequest_1_LoopProcess(Map globalMap) throws Exception
  {
    MultivaluedMap<String, String> request = (MultivaluedMap<String, String>)globalMap.get("restRequest");
    // The object is left open here; the closing brace is stored below and appended after the loop,
    // so a form with nombre=Ana yields {"id":"<uuid>","nombre":"Ana"}.
    String json = "{\"id\":\"" + GenerarUuid.createUUID() + "\"";
    for (String field : request.keySet())
      json += ",\"" + field + "\":\"" + GenerarUuid.blankIfNull(request.getFirst(field)) + "\"";
    ((OutputStream)globalMap.get("restResponseStream")).write(json.getBytes());
    globalMap.put("restResponseWrappingClosure", "}");
  }

  public static void main(String[] args) throws Exception
  {
    ServiceNuevasAfiliaciones job = new ServiceNuevasAfiliaciones();
    // Each argument is read as properties text, and a key repeated in a later argument replaces
    // the earlier value.
    for (String arg : args) job.context.load(new StringReader(arg));
    JdkHttpServerFactory.createHttpServer(URI.create(job.context.getProperty("endpoint", "http://localhost:8088/")),
      new ResourceConfig().register(new RestServiceProviderImpl4TalendJob(job)));
  }
}
