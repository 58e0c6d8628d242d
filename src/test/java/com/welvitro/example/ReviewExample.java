/*
 * Demonstration program that drives the review services once and prints each result as JSON
 * through the shared mapper. It prints server information, creates a review and adds two file
 * versions to it. It then comments on one line of Main.java and raises a defect on another, and
 * prints the review's versions, conversations, defects and summary. Last, it finishes the review
 * phase and prints the phase that follows.
 */
package com.welvitro.example;

import static com.welvitro.stubs.ReviewServer.bean;

import com.welvitro.jsonrpc.*;
import com.welvitro.jsonrpc.review.*;
import com.welvitro.stubs.ReviewServer;
import com.welvitro.util.SmartBearUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Creates a review titled by the first argument, on the server at the second argument or else on a
 * ReviewServer stand-in.
 */
public class ReviewExample
{
    public static void main(String[] args) throws IOException
    {
        ReviewServer server = new ReviewServer();
        // With fewer than two arguments no server URL was given, so a local ReviewServer is
        // started on a free port, and the same test at the end stops it.
        if (args.length < 2)
        {
            server.start(SmartBearUtils.getFreePort());
        }
        ServiceFactory factory = new ServiceFactory(args.length < 2 ? server.getUrl() : args[1]);
        ServerInfoService info = factory.getService(ServerInfoService.class);
        print("Server", List.of(info.getVersion(), info.getServerBuild(), info.getMinimumJavaClientBuild(),
            factory.getService(SystemAdminService.class).getBinaryFilePatternsResponse()));

        ReviewService review = factory.getService(ReviewService.class);
        CreateReviewRequest create = ServiceFactory.create(CreateReviewRequest.class);
        create.setTitle(args.length > 0 ? args[0] : "Example");
        // The id returned here ties every later request to this review.
        int id = review.createReview(create).getReviewId();
        // The nested maps give the changelist and its two versions by property name.
        review.addFiles(bean(AddFilesRequest.class, "reviewId", id, "changelists", List.of(Map.of("versions",
            List.of(Map.of("scmPath", "Main.java"), Map.of("scmPath", "Util.java"))))));
        review.createLineComment(bean(LineCommentRequest.class, "reviewId", id, "scmPath", "Main.java", "line", 3,
            "comment", "Why this loop?"));
        review.createLineDefect(bean(LineDefectRequest.class, "reviewId", id, "scmPath", "Main.java", "line", 7,
            "comment", "Off by one"));
        // This request carries only the review id and is reused for the three queries below.
        ReviewCommentsRequest request = bean(ReviewCommentsRequest.class, "reviewId", id);
        print("Versions", review.getVersions(request));
        print("Conversations", review.getComments(request));
        print("Defects", review.getDefects(request));
        print("Summary", review.getReviewSummary(bean(ReviewSummaryRequest.class, "reviewId", id)));
        review.finishReviewPhase(bean(ReviewPhaseRequest.class, "reviewId", id));
        print("Phase", review.findReviewById(bean(ReviewFindByIdRequest.class, "reviewId", id)).getPhase());
        if (args.length < 2)
        {
            server.stop();
        }
    }

    private static void print(String label, Object value) throws IOException
    {
        // Printing through the shared MAPPER gives the same property names the JSON-RPC calls use.
        System.out.println(label + ": " + ServiceFactory.MAPPER.writeValueAsString(value));
    }
}
