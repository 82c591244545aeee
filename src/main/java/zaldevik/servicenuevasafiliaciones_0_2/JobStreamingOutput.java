/*
 * Streams a REST response: the request and output stream go into a fresh per-call map, the job's
 * request loop writes into that stream, and an optional closing string is appended.
 */
package zaldevik.servicenuevasafiliaciones_0_2;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.StreamingOutput;

class JobStreamingOutput
  implements StreamingOutput
{
  final ServiceNuevasAfiliaciones.RestServiceProviderImpl4TalendJob provider;
  private final Map request;
  
  JobStreamingOutput(ServiceNuevasAfiliaciones.RestServiceProviderImpl4TalendJob provider, Map request)
  {
    this.provider = provider;this.request = request;
  }
  
  public void write(OutputStream output)
  {
    Map<String,Object> globalMap = new HashMap();
    try {
      globalMap.put("restResponseStream", output);
      globalMap.put("restRequest", this.request);
      // Job context must be in the map before the loop runs, since the loop reads from this same
      // map.
      this.provider.populateRequestWithJobContext(globalMap, this.provider.job);
      
      this.provider.job.tRESTRequest_1_LoopProcess(globalMap);
      if (globalMap.containsKey("restResponseWrappingClosure"))
      {
        // getBytes() uses the platform default charset.
        output.write(((String)globalMap.get("restResponseWrappingClosure")).getBytes());
      }
      
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      // Any failure, including errors, surfaces as HTTP 500.
      throw new WebApplicationException(e, Response.Status.INTERNAL_SERVER_ERROR);
    } finally {
      // Runs on success and failure alike, releasing connections recorded in this call's map.
      this.provider.closePassedDataSourceConnections(globalMap);
    }
  }
}
